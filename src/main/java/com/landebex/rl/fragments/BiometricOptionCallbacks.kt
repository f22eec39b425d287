/*
 * Click handlers for the biometric enrollment dialog's close and enable buttons.
 */
package com.landebex.rl.fragments

interface BiometricOptionCallbacks {
    fun closeButtonClicked()
    fun enabledButtonClicked()
}
