/*
 * Holds a cipher text with the initialization vector needed to decrypt it.
 */
package com.landebex.rl.model

class EncryptedTouchIDToken(val cipherText: ByteArray, val initializationVector: ByteArray)
