/*
 * Hands a WebView callback's string result to a suspended coroutine; delivering twice would resume
 * it twice, which throws.
 */
package com.landebex.rl.fragments

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MessageBrokerCallback(private val continuation: Continuation<String>) : ValueCallback<String> {

    override fun onReceiveValue(value: String) {
        continuation.resume(value)
    }
}
