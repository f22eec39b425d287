package com.landebex.rl.misc

import android.webkit.CookieManager

/**
 * The value of a cookie for a URL, or null. With no arguments, the userSelectedState cookie of the
 * sports URL.
 */
fun getCookie(url: String = getSportsURL(), name: String = "userSelectedState"): String? =
    CookieManager.getInstance().getCookie(url)
        ?.split(";")
        ?.map { it.trim().split("=", limit = 2) }
        ?.firstOrNull { it.size == 2 && it[0] == name }
        ?.get(1)
