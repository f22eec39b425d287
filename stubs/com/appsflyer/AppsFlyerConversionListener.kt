// Stand-in for AppsFlyer's conversion listener (see AppsFlyerLib in this folder).
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(data: Map<String, Any>?)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(data: Map<String, String>?)
    fun onAttributionFailure(error: String?)
}
