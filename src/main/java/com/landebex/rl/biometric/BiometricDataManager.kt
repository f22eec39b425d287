/*
 * Holds a token in memory until a biometric cipher encrypts it, then saves the encrypted result as
 * JSON through SharedPrefManager and reads it back as an EncryptedTouchIDToken.
 * setBiometricTokenData has to run before encryptTokenDataAndSave, or the save returns false. The
 * asked flag and the CID are separate plain preference values.
 */
package com.landebex.rl.biometric

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.model.EncryptedTouchIDToken
import javax.crypto.Cipher

/**
 * The biometric login's stored state: the encrypted token, the asked flag and the customer it
 * belongs to.
 */
class BiometricDataManager(private val gson: Gson) {
    private var biometricTokenData: String? = null

    /** Keeps the login token that the page sent until the prompt encrypts it. */
    fun setBiometricTokenData(data: JsonObject?) {
        // A null object clears the held token; otherwise its JSON text is kept for the next save.
        biometricTokenData = data?.toString()
    }

    /**
     * Any exception from encryption or serialising returns false instead of propagating. The held
     * token is not cleared, so a second call encrypts it again.
     */
    fun encryptTokenDataAndSave(cipher: Cipher): Boolean {
        val data = biometricTokenData ?: return false
        return try {
            val encrypted = CryptographyManager.encryptData(data, cipher)
            SharedPrefManager.setValue(ENCRYPTED_TOUCH_ID_TOKEN, gson.toJson(encrypted))
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getEncryptedTouchIDToken(): EncryptedTouchIDToken? {
        val json = SharedPrefManager.getValue(ENCRYPTED_TOUCH_ID_TOKEN, "")
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, EncryptedTouchIDToken::class.java)
        } catch (e: JsonSyntaxException) {
            // Malformed stored JSON reads as no token.
            null
        }
    }

    fun removeEncryptedTouchIDToken() = SharedPrefManager.remove(ENCRYPTED_TOUCH_ID_TOKEN)

    fun getBiometricsAsked(): Boolean = SharedPrefManager.read(BIOMETRICS_ASKED, false)

    fun saveBiometricsAsked(hasAsked: Boolean) = SharedPrefManager.write(BIOMETRICS_ASKED, hasAsked)

    fun getCIDForBiometrics(): String = SharedPrefManager.getValue(CID_FOR_BIOMETRICS, "")

    fun saveCIDForBiometrics(cid: String) = SharedPrefManager.setValue(CID_FOR_BIOMETRICS, cid)

    companion object {
        const val ENCRYPTED_TOUCH_ID_TOKEN = "ENCRYPTED_TOUCH_ID_TOKEN"
        private const val BIOMETRICS_ASKED = "BIOMETRICS_ASKED"
        private const val CID_FOR_BIOMETRICS = "CID_FOR_BIOMETRICS"
    }
}
