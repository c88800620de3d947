package com.zentezo.component.paylauncher.util.encryption

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/** AES for the recharge request body: a fresh key per request, the text encrypted as UTF-8. */
object AesUtil {

    /** A random AES key of keySize bits. */
    @JvmStatic
    fun generateKey(keySize: Int): ByteArray {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(keySize)
        return generator.generateKey().encoded
    }

    @JvmStatic
    fun AESEncode(key: ByteArray, content: String): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return cipher.doFinal(content.toByteArray(Charsets.UTF_8))
    }
}
