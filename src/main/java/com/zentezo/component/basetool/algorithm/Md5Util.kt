package com.zentezo.component.basetool.algorithm

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex text.
 */
object Md5Util {

    @JvmStatic
    fun getMD5String(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
