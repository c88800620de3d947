package com.dorvinia.cylavik.itnet.util

import com.dorvinia.cylavik.secret.RSACrypto
import java.security.PublicKey

/**
 * RSA with the HTTP routers' public key (the long link's router queries): the request token is
 * encrypted with it and the router's answer decrypted with it (RSACrypto does the work).
 * The key is the one the app is configured with ([setPublicKey], base64 X.509); without a key
 * nothing can be encrypted or decrypted: encryptByPublic answers an empty token (the router then
 * refuses the query) and decryptByPublic throws, which the router query counts as a failure.
 */
object ITRSACrypto {

    @Volatile
    private var publicKey: PublicKey? = null

    @JvmStatic
    fun setPublicKey(base64X509: String) {
        publicKey = RSACrypto.getPublicKeyFromX509("RSA", base64X509)
    }

    @JvmStatic
    fun encryptByPublic(src: String): String {
        val key = publicKey ?: return ""
        return RSACrypto.encryptByPublic(key, src) ?: ""
    }

    @JvmStatic
    fun decryptByPublic(src: String): String {
        val key = publicKey ?: throw IllegalStateException("no public key for the router's answer")
        return RSACrypto.decryptByPublic(key, src)
            ?: throw IllegalStateException("the router's answer does not decrypt")
    }
}
