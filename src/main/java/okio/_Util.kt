/*
 * Holds byte-level helpers: range comparison, offset and count checking, byte-order reversal for
 * Int, Long and Short, and hex formatting through HEX_DIGIT_CHARS. Each function is standalone and
 * holds no shared state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("_Util")

package okio

import okio.internal.HEX_DIGIT_CHARS

/** Returns true if arrays [a] and [b] contain same bytes in the specified range. */
internal fun rangeEquals(
    a: ByteArray,
    aOffset: Int,
    b: ByteArray,
    bOffset: Int,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        // No bounds check of its own, so out-of-range offsets fail with the array's index
        // exception. A byteCount of 0 returns true.
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // (offset or byteCount) is negative exactly when either value is. Comparing size - offset
    // avoids overflowing offset + byteCount. For example, size=10, offset=4, byteCount=7 gives 6 <
    // 7, so it throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun reverseBytesInt(x: Int): Int {
    // Each byte is masked and moved to its mirrored position, so 0x11223344 becomes 0x44332211.
    return (x and -0x1000000).ushr(24) or (x and 0x00ff0000).ushr(8) or (x and 0x0000ff00 shl 8) or (x and 0x000000ff shl 24)
}

internal fun reverseBytesLong(x: Long): Long {
    return (x and -0x100000000000000).ushr(56) or
            (x and 0x00ff000000000000L).ushr(40) or
            (x and 0x0000ff0000000000L).ushr(24) or
            (x and 0x000000ff00000000L).ushr(8) or
            (x and 0x00000000ff000000L).shl(8) or
            (x and 0x0000000000ff0000L).shl(24) or
            (x and 0x000000000000ff00L).shl(40) or
            (x and 0x00000000000000ffL).shl(56)
}

internal fun reverseBytesShort(x: Short): Short {
    val us: Int = x.toInt() and 0xffff
    // Shifts the high byte down and the whole value up, and toShort keeps the low 16 bits. For
    // example, 0x1234 gives 0x123412, which truncates to 0x3412.
    return (us and 0xff00 shr 8 or (us shl 8)).toShort()
}

internal fun byteToHex(x: Byte): String {
    return charArrayOf(
        HEX_DIGIT_CHARS[x.toInt() shr 4 and 0xf],
        HEX_DIGIT_CHARS[x.toInt() and 0xf]
    ).concatToString()
}

internal fun intToHex(x: Int): String {
    // All-zero digits would make indexOfFirst return -1, so zero is handled first. Negative values
    // always print eight digits.
    if (x == 0) {
        return "0"
    }
    val chars = charArrayOf(
        HEX_DIGIT_CHARS[x shr 28 and 15],
        HEX_DIGIT_CHARS[x shr 24 and 15],
        HEX_DIGIT_CHARS[x shr 20 and 15],
        HEX_DIGIT_CHARS[x shr 16 and 15],
        HEX_DIGIT_CHARS[x shr 12 and 15],
        HEX_DIGIT_CHARS[x shr 8 and 15],
        HEX_DIGIT_CHARS[x shr 4 and 15],
        HEX_DIGIT_CHARS[x and 15]
    )
    // find the first non zero character
    val firstNonZero = chars.indexOfFirst { c -> c != '0' }
    // 0x1a yields digits "0000001a", firstNonZero is 6, and two characters are returned.
    return chars.concatToString(startIndex = firstNonZero, endIndex = chars.size)
}
