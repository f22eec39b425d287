/*
 * Callbacks for a biometric setting screen: a close action and a toggle change.
 */
package com.landebex.rl.fragments

interface BiometricSettingCallbacks {
    fun closeButtonClicked()
    fun toggleButtonClicked(isChecked: Boolean)
}
