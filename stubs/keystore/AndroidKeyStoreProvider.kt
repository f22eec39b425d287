// Stand-in for the device's Android key store, which the host (Robolectric) lacks: a JCE provider named
// AndroidKeyStore whose KeyStore holds the secret keys that its AES KeyGenerator makes from a
// KeyGenParameterSpec, under the spec's alias. The host's start and the tests install it before the app
// runs, so that the app's own AES/GCM code runs unchanged.
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreProvider : Provider(NAME, "1.0", "Android key store of the host") {
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key store's KeyGenerator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("the key store holds secret keys only")
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("the key store cannot be exported")
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Only the spec's alias and key size are read. Its purposes, block modes, paddings and
            // user-authentication demands go unenforced, unlike the device key store, where a use
            // outside them fails.
            spec = params as? KeyGenParameterSpec
                ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")
            random?.let { this.random = it }
        }

        override fun engineInit(random: SecureRandom?) =
            throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")

        override fun engineInit(keysize: Int, random: SecureRandom?) =
            throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            val bytes = ByteArray((if (spec.keySize > 0) spec.keySize else 256) / 8).also { random.nextBytes(it) }
            // Keys are plain SecretKeySpecs, so getEncoded gives their raw bytes, unlike device
            // key store keys, which give null.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Keys live only in process memory and are lost when it ends, unlike the device key store,
         * which keeps them across restarts.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()

        /** Puts this provider in place of any earlier one of the same name. */
        @JvmStatic
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
