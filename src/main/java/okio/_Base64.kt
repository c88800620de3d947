@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("_Base64")

package okio

import okio.ByteString.Companion.encodeUtf8

private val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().`data`
internal val urlSafeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().`data`

/**
 * Accepts both the standard and URL-safe alphabets, with whitespace anywhere. Returns null on any
 * other character or on a lone leftover char.
 */
internal fun decodeBase64(str: String): ByteArray? {
    // Ignore trailing '=' padding and whitespace.
    var limit = str.length
    while (limit > 0) {
        val c = str[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        } else {
            limit--
        }
    }

    // If the input includes whitespace, this output array will be longer than necessary.
    val out = ByteArray((limit * 6L / 8L).toInt())
    var outCount = 0
    var inCount = 0

    var word = 0
    for (pos in 0 until limit) {
        val c = str[pos]

        val bits: Int
        when (c) {
            in 'A'..'Z' -> bits = c.code - 'A'.code
            in 'a'..'z' -> bits = c.code - 'a'.code + 26
            in '0'..'9' -> bits = c.code - '0'.code + 52
            '+', '-' -> bits = 62
            '/', '_' -> bits = 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Append this char's 6 bits to the word.
        word = word shl 6 or bits

        // Only alphabet chars are counted, so whitespace never shifts the 4-char grouping.
        inCount++

        // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
        if (inCount % 4 == 0) {
            // toByte keeps the low 8 bits of each shift, so bits from earlier groups left above
            // bit 24 are dropped.
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
            out[outCount++] = word.toByte()
        }
    }

    val lastWordChars = inCount % 4
    when (lastWordChars) {
        1 ->
            // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
            return null
        2 -> {
            // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
            word = word shl 12
            out[outCount++] = (word shr 16).toByte()
        }
        3 -> {
            // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
            word = word shl 6
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
        }
    }

    // If we sized our out array perfectly, we're done.
    if (outCount == out.size) return out

    // Copy the decoded bytes to a new, right-sized array.
    return out.copyOf(outCount)
}

internal fun encodeBase64(src: ByteArray, map: ByteArray = STANDARD_ALPHABET): String {
    // Rounds up to whole 4-char groups, so 4 bytes give 2 groups and 8 chars.
    val dst = ByteArray((src.size + 2) / 3 * 4)
    // Largest multiple of 3. The 1 or 2 trailing bytes are padded below.
    val length = src.size - src.size % 3

    // Encoded bytes in the range [0..<dst.size].
    var dstIndex = 0

    // Encode the bytes in chunks of 3 source bytes, or 4 dst chars.
    var i = 0
    while (i < length) {
        val b0 = src[i]
        val b1 = src[i + 1]
        val b2 = src[i + 2]

        // and/shr evaluate left to right, so the 0xff mask applies first and stops a negative byte
        // from sign-extending.
        dst[dstIndex++] = map[b0.toInt() and 0xff shr 2]
        dst[dstIndex++] = map[b0.toInt() and 0x03 shl 4 or (b1.toInt() and 0xff shr 4)]
        dst[dstIndex++] = map[b1.toInt() and 0x0f shl 2 or (b2.toInt() and 0xff shr 6)]
        dst[dstIndex++] = map[b2.toInt() and 0x3f]
        i += 3
    }
    // Two leftover bytes give 3 chars plus "=", one gives 2 chars plus "==".
    when (src.size % 3) {
        2 -> {
            val b0 = src[i]
            val b1 = src[i + 1]
            dst[dstIndex++] = map[b0.toInt() and 0xff shr 2]
            dst[dstIndex++] = map[b0.toInt() and 0x03 shl 4 or (b1.toInt() and 0xff shr 4)]
            dst[dstIndex++] = map[b1.toInt() and 0x0f shl 2]
            dst[dstIndex++] = '='.code.toByte()
        }
        1 -> {
            val b0 = src[i]
            dst[dstIndex++] = map[b0.toInt() and 0xff shr 2]
            dst[dstIndex++] = map[b0.toInt() and 0x03 shl 4]
            dst[dstIndex++] = '='.code.toByte()
            dst[dstIndex++] = '='.code.toByte()
        }
    }
    return dst.toUtf8String()
}
