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

    /** The raw 16-byte MD5 digest of the text's UTF-8 bytes (the sync request's key). */
    @JvmStatic
    fun md5Bytes(text: String): ByteArray =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))

    /** True when the file at path exists and its MD5 equals md5 (hex, any case). */
    /** Lower-case hex MD5 of the file's bytes (the update SDK checks a downloaded installer with it). */
    @JvmStatic
    fun getFileMD5String(file: java.io.File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    @JvmStatic
    fun checkFileMd5(path: String?, md5: String?): Boolean {
        if (path.isNullOrEmpty() || md5.isNullOrEmpty()) return false
        val file = java.io.File(path)
        if (!file.isFile) return false
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        val hex = digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return hex.equals(md5, ignoreCase = true)
    }
}
