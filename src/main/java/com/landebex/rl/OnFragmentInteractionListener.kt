/*
 * Callbacks that fragments use to reach their host activity, here MainActivity. showScreen's data
 * argument defaults to null.
 */
package com.landebex.rl

import android.content.Context

interface OnFragmentInteractionListener {
    fun refreshLocaleChanged()
    fun networkBackOnline()
    fun openExternalUrl(url: String)
    fun isExternalLink(url: String): Boolean
    fun reloadWebView()
    fun showScreen(screen: SCREEN, data: Any? = null)
    fun hideScreen(screen: SCREEN)
    fun getCurrentContext(): Context?
    fun storagePermissionCheck(): Boolean
}
