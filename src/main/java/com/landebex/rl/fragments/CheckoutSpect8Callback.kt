/*
 * Resumes a suspended coroutine with a boolean parsed from a WebView value callback result.
 */
package com.landebex.rl.fragments

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CheckoutSpect8Callback(
    private val continuation: Continuation<Boolean>
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        // toBoolean gives true only for "true" in any letter case; null or "1" give false.
        continuation.resume(value.toBoolean())
    }
}
