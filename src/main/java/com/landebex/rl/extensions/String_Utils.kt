/*
 * URL and email checks using Android's Patterns. isValidUrl returns false for an empty string and
 * on any exception.
 */
package com.landebex.rl.extensions

import android.util.Patterns

fun String.isValidUrl(): Boolean {
    return try {
        !this.isNullOrEmpty() && Patterns.WEB_URL.matcher(this).matches()
    } catch (e: Exception) {
        false
    }
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
