/*
 * Returns a copy of the Uri with tracking parameters appended: nativeUXVersion only when remote
 * config gives a non-empty value, then NativeOS=Android and the SDK level, for example
 * NativeOSVersion=33.
 */
package com.landebex.rl.extensions

import android.content.Context
import android.net.Uri
import android.os.Build

import com.landebex.rl.misc.RemoteConfigManager

fun Uri.addQueryParams(context: Context): Uri {
    val builder = this.buildUpon()
    val nativeUxVersion = RemoteConfigManager().getNativeUXVersion()
    if (!nativeUxVersion.isNullOrEmpty()) {
        builder.appendQueryParameter("nativeUXVersion", nativeUxVersion)
    }
    builder.appendQueryParameter("NativeOS", "Android")
    builder.appendQueryParameter("NativeOSVersion", Build.VERSION.SDK_INT.toString())
    return builder.build()
}
