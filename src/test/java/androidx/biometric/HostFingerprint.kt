package androidx.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The host's part of a fingerprint: a touch that succeeds or fails at the biometric prompt that the
 * app opened, delivered as the device's sensor would through androidx.biometric's own fragment.
 */
object HostFingerprint {
    private const val FRAGMENT_TAG = "androidx.biometric.BiometricFragment"

    /** False when no prompt is open. */
    fun touch(activity: FragmentActivity, success: Boolean): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? BiometricFragment ?: return false
        val viewModel = ViewModelProvider(activity)[BiometricViewModel::class.java]
        if (success) {
            fragment.onAuthenticationSucceeded(
                BiometricPrompt.AuthenticationResult(viewModel.cryptoObject, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            )
        } else {
            fragment.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        }
        return true
    }
}
