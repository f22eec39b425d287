/*
 * Application entry point that sets up SharedPrefManager and Firebase Analytics, then starts
 * AppsFlyer. Deep links found by AppsFlyer restart MainActivity with the decoded value in
 * DL_VALUE. Conversion data is stored as a JSON string readable through conversionData.
 */
package com.landebex.rl

import android.app.Application
import android.content.Intent

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.landebex.rl.misc.AFConversionListener
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.model.Regions

import dagger.hilt.android.HiltAndroidApp

import java.net.URLDecoder

import org.json.JSONObject

@HiltAndroidApp(Application::class)
class SpectateApplication : Hilt_SpectateApplication() {

    /**
     * Stays empty until AppsFlyer reports conversion data; only this class can set it.
     */
    var conversionData: String = ""
        private set

    override fun onCreate() {
        super.onCreate()
        // Runs first so SharedPrefManager is ready before anything else reads or writes
        // preferences.
        SharedPrefManager.initialise(this)
        FirebaseAnalytics.getInstance(this)
        setupAppsFlyer()

    }

    /**
     * this method will initiate app flyers sdk to help
     * us figure out where our user came from .
     */
    private fun setupAppsFlyer() {

        val appsFlyerInstance = AppsFlyerLib.getInstance()

        appsFlyerInstance.setDebugLog(false)


        // deep link handling
        appsFlyerInstance.subscribeForDeepLink { deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                // Only a FOUND result is used; a missing deep link value is ignored. The value is
                // URL-decoded as UTF-8 before use.
                val deepLinkObj: DeepLink? = deepLinkResult.deepLink
                deepLinkObj?.deepLinkValue?.also {
                    goToPage(
                        URLDecoder.decode(it, "UTF-8")
                    )
                }
            }
        }

        // Each conversion callback replaces the stored data with the JSON object's string form.
        val conversionListener: AppsFlyerConversionListener =
            AFConversionListener {
                setConversionData(it)
            }

        // The SDK is initialised with the conversion listener before start begins tracking.
        appsFlyerInstance.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this)
        appsFlyerInstance.start(this)
    }

    /**
     * this method will transport user to the page
     * that is provided by AF .
     */
    private fun goToPage(deepLinkValue: String) {
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // replaces any existing task, so MainActivity.onCreate reads DL_VALUE.
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra(MainActivity.DL_VALUE, deepLinkValue)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun setConversionData(jsonObject: JSONObject) {
        conversionData = jsonObject.toString()
    }

    companion object {
        /**
         * Computed once when the companion is first accessed, from Regions.UNITED_KINGDOM's name.
         */
        val isUKApp: Boolean = "uk" == Regions.UNITED_KINGDOM.name
    }

}
