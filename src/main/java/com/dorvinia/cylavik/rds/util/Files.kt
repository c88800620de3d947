package com.dorvinia.cylavik.rds.util

import java.io.File
import java.security.MessageDigest

/**
 * True when the folder exists (or can be made) and a file can be written into it.
 */
fun checkWritePermission(path: String?): Boolean {
    if (path.isNullOrEmpty()) return false
    val dir = File(path)
    if (!dir.exists() && !dir.mkdirs()) return false
    return dir.isDirectory && dir.canWrite()
}

/**
 * MD5 of the file at this path as lower-case hex; null when it cannot be read.
 */
fun String.fileToMD5(): String? = runCatching {
    val digest = MessageDigest.getInstance("MD5")
    File(this).inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    digest.digest().toHex()
}.getOrNull()

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }

fun String.encodeHex(): String = toByteArray(Charsets.UTF_8).toHex()

/**
 * Bytes of a hex text; null when the text is not hex (odd length or other characters).
 */
fun String.decodeHex(): ByteArray? {
    val text = trim()
    if (text.length % 2 != 0) return null
    val out = ByteArray(text.length / 2)
    for (index in out.indices) {
        val high = Character.digit(text[index * 2], 16)
        val low = Character.digit(text[index * 2 + 1], 16)
        if (high < 0 || low < 0) return null
        out[index] = ((high shl 4) or low).toByte()
    }
    return out
}
