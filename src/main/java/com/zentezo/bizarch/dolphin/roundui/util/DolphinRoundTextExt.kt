package com.zentezo.bizarch.dolphin.roundui.util

/**
 * A user name as the round's effects show it: at most [maxLength] characters, longer names cut
 * with "…" (a surrogate pair is never split).
 */
internal fun String.truncateName(maxLength: Int = 6): String {
    if (codePointCount(0, length) <= maxLength) return this
    return substring(0, offsetByCodePoints(0, maxLength)) + "…"
}
