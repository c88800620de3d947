/*
 * Computes SHA-256 digests of a string or of bytes, and the HMAC-SHA256 of a string under a byte
 * key, and renders byte arrays as lowercase hex text. Each call creates its own Mac or
 * MessageDigest, so no state is kept between calls.
 */
package com.zentezo.component.itnet.upload.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class EncodeUtils {

    companion object {
        @JvmStatic
        fun HMAC_SHA256(secret: ByteArray, data: String): ByteArray {
            MethodTracer.i(82572)
            val mac = Mac.getInstance("HmacSHA256")
            val keySpec = SecretKeySpec(secret, "HmacSHA256")
            mac.init(keySpec)
            // toByteArray() without a charset encodes as UTF-8 in Kotlin, so these bytes match the
            // ones hashed by SHA256HASH(String); the result is always 32 bytes.
            return mac.doFinal(data.toByteArray()).also {
                MethodTracer.o(82572)
            }
        }

        @JvmStatic
        fun Hex(buf: ByteArray): String {
            MethodTracer.i(82573)
            return buildString {
                buf.forEach {
                    // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather
                    // than a negative number; one-digit values such as 10 ("a") get a leading
                    // zero, giving "0a".
                    val hv = it.toInt().and(0xFF).toString(16)
                    if (hv.length == 1) {
                        append('0')
                    }
                    append(hv)
                }
            }.lowercase(Locale.ROOT).also {
                MethodTracer.o(82573)
            }
        }

        @JvmStatic
        fun SHA256HASH(data: String): ByteArray {
            MethodTracer.i(82574)
            val md: MessageDigest = MessageDigest.getInstance("SHA-256")
            return md.digest(data.toByteArray(StandardCharsets.UTF_8)).also {
                MethodTracer.o(82574)
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun SHA256HASH(data: ByteArray): ByteArray {
            MethodTracer.i(82575)
            val md: MessageDigest = MessageDigest.getInstance("SHA-256")
            return md.digest(data).also {
                MethodTracer.o(82575)
            }
        }
    }

}
