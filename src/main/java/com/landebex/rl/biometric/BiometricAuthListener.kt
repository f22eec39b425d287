/*
 * Receives a biometric prompt's outcome: the result on success, or an error code with its message.
 */
package com.landebex.rl.biometric

import androidx.biometric.BiometricPrompt

interface BiometricAuthListener {
    fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult)
    fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String)
}
