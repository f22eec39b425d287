/*
 * Posts the pair BIOMETRIC_AUTHENTICATION to false onto jsMessageString for observers.
 */
package com.landebex.rl.viewModels

internal suspend fun MainViewModel.postBiometricAuthentication() {
    jsMessageString.postValue(JSMethods.BIOMETRIC_AUTHENTICATION to false)
}
