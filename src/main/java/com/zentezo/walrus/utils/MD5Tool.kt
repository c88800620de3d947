/*
 * Hashes a string's Kotlin default UTF-8 bytes with MD5 and returns the 16-byte digest as 32
 * uppercase hex characters. A caller-chosen fallback is returned when the algorithm is
 * unavailable.
 */
package com.zentezo.walrus.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object MD5Tool {
    private fun md5Hex(content: String): String {
        MethodTracer.i(64285)
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val byteArray = md5.digest(content.toByteArray())
            val md5StrBuff = StringBuffer()
            for (b in byteArray) {
                // Masking with 0xFF maps a negative byte into 0..255, and padding keeps two digits
                // per byte; for example, byte 0x0A gives "a", which is padded to "0a".
                val i: Int = b.toInt() and 0xFF
                var hexStr = Integer.toHexString(i)
                if (hexStr.length < 2) {
                    hexStr = "0$hexStr"
                }
                md5StrBuff.append(hexStr)
            }
            val result = md5StrBuff.toString()
            MethodTracer.o(64285)
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            MethodTracer.o(64285)
            return ""
        }
    }

    fun md5Upper(content: String, defString: String = ""): String {
        MethodTracer.i(64282)
        // md5Hex yields an empty string only on NoSuchAlgorithmException; that empty result is
        // replaced by defString, which is uppercased as well.
        val uppercase = md5Hex(content).ifEmpty { defString }.uppercase(Locale.getDefault())
        MethodTracer.o(64282)
        return uppercase
    }
}
