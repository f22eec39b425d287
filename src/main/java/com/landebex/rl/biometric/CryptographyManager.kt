package com.landebex.rl.biometric

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Log
import com.landebex.rl.misc.SharedPrefManager
import com.landebex.rl.model.EncryptedTouchIDToken
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Handles encryption and decryption
 */
object CryptographyManager {

    private val TAG = CryptographyManager::class.java.name

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
    private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
    private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    private const val SPECTATE_BIOMETRIC_SECRET_KEY = "spectate_biometric_secret_key"
    private const val KEY_SIZE = 128

    /**
     * Set on every getOrCreateSecretKey call. checkBiometricsException uses it to delete the key
     * entry, so it is null only before the first key lookup.
     */
    private var globalKeyStore: KeyStore? = null

    private fun getCipher(): Cipher {
        // Builds "AES/GCM/NoPadding". GCM needs no padding, and the key spec only allows this
        // block mode and padding.
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If SecretKey was previously created for that keyName, then grab and return it.
        // Generate SecretKey backed by AndroidKeyStore
        globalKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        globalKeyStore!!.load(null) // Keystore must be loaded before it can be accessed
        // Reuses the key stored under this alias, so encryption and decryption share one key until
        // the entry is deleted.
        globalKeyStore!!.getKey(keyName, null)?.let { return it as SecretKey }

        val keyGenParams = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(ENCRYPTION_BLOCK_MODE)
            .setEncryptionPaddings(ENCRYPTION_PADDING)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(true)

        // On API level 26 only, the builder is changed so the key does not require user
        // authentication. The other calls repeat the settings above.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //FOR ANDROID 8
            keyGenParams
                .setBlockModes(ENCRYPTION_BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setKeySize(KEY_SIZE)
                .setUserAuthenticationRequired(false)
        }

        val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_KEYSTORE)

        keyGenerator.init(keyGenParams.build())
        return keyGenerator.generateKey()
    }

    fun getInitializedCipherForEncryption(): Cipher? {
        val cipher = getCipher()
        // The key is fetched outside the try, so keystore errors here reach the caller instead of
        // producing null.
        val secretKey = getOrCreateSecretKey(SPECTATE_BIOMETRIC_SECRET_KEY)
        return try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cipher
        } catch (e: Exception) {
            checkBiometricsException(e)
        }
    }

    fun getInitializedCipherForDecryption(initializationVector: ByteArray): Cipher? {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(SPECTATE_BIOMETRIC_SECRET_KEY)
        return try {
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                GCMParameterSpec(KEY_SIZE, initializationVector)
            )
            cipher
        } catch (e: Exception) {
            checkBiometricsException(e)
        }
    }

    /**
     * The Initialization Vector (IV) is used during encryption in CBC and other block modes
     * to ensure repeated messages do not encrypt the same way. This is an example of a
     * Symmetric Block Cipher (AES)
     */
    fun encryptData(token: String, cipher: Cipher): EncryptedTouchIDToken {
        val ciphertext = cipher.doFinal(token.toByteArray(Charsets.UTF_8))
        // The IV is chosen during init and returned with the ciphertext, because decryption needs
        // the same IV.
        return EncryptedTouchIDToken(ciphertext, cipher.iv)
    }

    /**
     * The Initialization Vector (IV) is used during encryption in CBC and other block modes
     * to ensure repeated messages do not encrypt the same way. This is an example of a
     * Symmetric Block Cipher (AES)
     */
    fun decryptData(cipherToken: ByteArray, cipher: Cipher): String {
        val plaintext = cipher.doFinal(cipherToken)
        // Removes every brace anywhere in the text, not only at the ends: "{a}b{" becomes "ab".
        return String(plaintext, Charsets.UTF_8).replace("{", "")
            .replace("}", "")
    }

    /**
     * Always returns null. For key or keystore errors it also drops the stored token and deletes
     * the key, so the next lookup generates a new key. Other exceptions only yield null.
     */
    private fun checkBiometricsException(e: Exception): Cipher? {
        if (e is KeyPermanentlyInvalidatedException
            || e is CertificateException
            || e is UnrecoverableKeyException
            || e is InvalidKeyException
            || e is KeyStoreException
        ) {
            Log.e(
                TAG,
                "Biometric Authentication failure, due to ${e.message}")
            SharedPrefManager.remove(BiometricDataManager.ENCRYPTED_TOUCH_ID_TOKEN)
            globalKeyStore?.deleteEntry(SPECTATE_BIOMETRIC_SECRET_KEY)
        }
        return null
    }
}
