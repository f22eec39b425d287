/*
 * Checks for strong biometric hardware and runs a BiometricPrompt bound to a CryptographyManager
 * cipher, so a successful scan unlocks that cipher for encrypting a new token or decrypting the
 * saved one. Prompt results and errors go straight to a BiometricAuthListener on the activity's
 * main executor.
 */
package com.landebex.rl.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.landebex.rl.model.EncryptedTouchIDToken

object BiometricUtils {
    /** The device can authenticate with a strong biometric. */
    fun isBiometricEnabled(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Opens the biometric prompt with a cipher that encrypts, or one that decrypts the saved token.
     * Without a cipher the listener gets the error at once.
     */
    fun showBiometricPrompt(
        isEncryptionProcess: Boolean,
        title: String?,
        subtitle: String?,
        description: String?,
        cancel: String?,
        activity: FragmentActivity,
        listener: BiometricAuthListener,
        savedEncryptedToken: EncryptedTouchIDToken?
    ) {
        // Decryption needs the IV stored with the token, so a missing token leaves the cipher
        // null.
        val cipher = if (isEncryptionProcess) {
            CryptographyManager.getInitializedCipherForEncryption()
        } else {
            savedEncryptedToken?.let { CryptographyManager.getInitializedCipherForDecryption(it.initializationVector) }
        }
        if (cipher == null) {
            listener.onBiometricAuthenticationError(BiometricPrompt.ERROR_VENDOR, "No cipher for the biometric prompt")
            return
        }
        // Only BIOMETRIC_STRONG is allowed, the same class isBiometricEnabled checks, as a prompt
        // carrying a CryptoObject needs strong biometrics.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title.orEmpty())
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText(cancel.orEmpty())
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        // onAuthenticationFailed, a rejected scan, is not overridden: the prompt stays open and
        // the listener hears nothing until success or an error.
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            // result.cryptoObject carries the cipher, now usable for the encrypt or decrypt step.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                listener.onBiometricAuthenticationSuccess(result)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                listener.onBiometricAuthenticationError(errorCode, errString.toString())
            }
        }
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            .authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
