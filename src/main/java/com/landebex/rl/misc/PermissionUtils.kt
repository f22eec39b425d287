/*
 * Detects a permanently denied permission by comparing a stored rationale flag, written by
 * setShouldShowStatus, with the activity's current shouldShowRequestPermissionRationale result.
 */
package com.landebex.rl.misc

import android.app.Activity

object PermissionUtils {
    fun neverAskAgainSelected(activity: Activity, permission: String): Boolean {
        val prevShouldShowStatus = SharedPrefManager.preferences.getBoolean(permission, false)
        // A permission never stored reads as false, so a current rationale of true also returns
        // true.
        return prevShouldShowStatus != activity.shouldShowRequestPermissionRationale(permission)
    }

    fun setShouldShowStatus(permission: String, status: Boolean) {
        with(SharedPrefManager.preferences.edit()) {
            putBoolean(permission, status)
            apply()
        }
    }
}
