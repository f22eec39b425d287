// Stand-in for AppsFlyer, the attribution service: af-android-sdk is served but its init cannot run
// in the host (it loads referrer classes that no registry here serves). It keeps what the app
// subscribed; the host's start and the tests deliver a deep link or conversion data through it, as the
// service would.
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerLib private constructor() {
    var isDebugLog = false
        private set
    var devKey: String? = null
        private set
    var isStarted = false
        private set
    private var deepLinkListener: DeepLinkListener? = null
    private var conversionListener: AppsFlyerConversionListener? = null

    fun setDebugLog(debug: Boolean) {
        isDebugLog = debug
    }

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        conversionListener = listener
        return this
    }

    fun start(context: Context) {
        isStarted = true
    }

    /** What the service does when the app was opened through a link: FOUND with its value. */
    fun deliverDeepLink(deepLinkValue: String?) {
        val result = if (deepLinkValue == null) DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null)
        else DeepLinkResult(DeepLinkResult.Status.FOUND, DeepLink(deepLinkValue))
        deepLinkListener?.onDeepLinking(result)
    }

    /** What the service does once it attributed the install. */
    fun deliverConversionData(data: Map<String, Any>) {
        conversionListener?.onConversionDataSuccess(data)
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
