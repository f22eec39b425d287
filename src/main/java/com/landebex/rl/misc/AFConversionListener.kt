/*
 * Listens for the attribution SDK's results: conversion data goes to block as a JSONObject,
 * failures are only logged, and app-open attribution is ignored.
 */
package com.landebex.rl.misc

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import org.json.JSONObject

/**
 * Hands the attribution service's conversion data, as a JSONObject, to block.
 */
class AFConversionListener(private val block: (JSONObject) -> Unit) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: Map<String, Any>?) {
        // A null map becomes an empty JSONObject, so block always receives an object.
        block(JSONObject(data ?: emptyMap<String, Any>()))
    }

    override fun onConversionDataFail(error: String?) {
        Log.e(TAG, "Conversion data failure: $error")
    }

    override fun onAppOpenAttribution(data: Map<String, String>?) {}

    override fun onAttributionFailure(error: String?) {
        Log.e(TAG, "Attribution failure: $error")
    }

    companion object {
        private const val TAG = "AFConversionListener"
    }
}
