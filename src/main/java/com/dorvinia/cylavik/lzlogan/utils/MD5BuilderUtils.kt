package com.dorvinia.cylavik.lzlogan.utils

import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/**
 * MD5 of a file's bytes as lower-case hex, sent with each upload so the server can check it.
 */
object MD5BuilderUtils {

    @JvmStatic
    fun digestStream(input: InputStream?): String {
        input ?: return ""
        val md = MessageDigest.getInstance("MD5")
        input.use {
            val buf = ByteArray(8192)
            while (true) {
                val n = it.read(buf)
                if (n < 0) break
                md.update(buf, 0, n)
            }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun digestFile(file: File): String = digestStream(file.inputStream())
}
