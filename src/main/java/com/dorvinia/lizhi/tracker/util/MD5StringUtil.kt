/*
 * Adds a String.md5 extension that hashes the string's bytes with MD5 and returns the 16-byte
 * digest as 32 lowercase hex characters.
 */
package com.dorvinia.lizhi.tracker.util

import java.security.MessageDigest

internal object MD5StringUtil {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    private fun ByteArray.toHex(): String {
        val buffer = StringBuilder(2 * this.size)
        for (element in this) {
            // Infix calls group left to right as (value shr 4) and 15; the mask discards sign
            // extension, so byte -1 gives 'f' twice.
            buffer.append(HEX_DIGITS[element.toInt() shr 4 and 15])
            buffer.append(HEX_DIGITS[element.toInt() and 15])
        }
        return buffer.toString()
    }

    fun String.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray encodes as UTF-8 by default.
        return digest.digest(this.toByteArray()).toHex()
    }
}
