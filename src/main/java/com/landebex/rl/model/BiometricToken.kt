package com.landebex.rl.model

import com.google.gson.JsonObject

/**
 * The page's biometricLoginCallback response; data holds the login token fields.
 */
data class BiometricToken(val data: JsonObject?)

/**
 * The page's enrolledBiometricLoginCallback response.
 */
data class EnrolledBiometricCallbackResponse(val isOk: Boolean, val errorCode: Int)
