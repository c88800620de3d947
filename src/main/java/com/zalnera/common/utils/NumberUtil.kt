package com.zalnera.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Short forms of counts and scores for display: a number whose magnitude is below [threshold]
 * is shown as it is; from there on it is divided by [dividend] (the threshold when 0), cut (not
 * rounded up) to [pointNum] decimals without trailing zeros, and followed by the unit
 * ("w" for ten thousands, else "k" unless given). E.g. (12345, 1, 10000) -> "1.2w",
 * (1500, 1, 1000, 1000) -> "1.5k", (999, 1, 1000, 1000) -> "999".
 */
object NumberUtil {

    @JvmStatic
    @JvmOverloads
    fun formatNumber(
        number: Number,
        pointNum: Int = 1,
        threshold: Long = 0,
        dividend: Long = 0,
        intUnitString: String? = null,
    ): String {
        val value = number.toLong()
        if (abs(value) < threshold) {
            return value.toString()
        }
        val divisor = if (dividend > 0) dividend else threshold
        if (divisor <= 0) {
            return value.toString()
        }
        val unit = intUnitString ?: if (divisor == 10000L) "w" else "k"
        val shown = BigDecimal.valueOf(value)
            .divide(BigDecimal.valueOf(divisor), pointNum.coerceAtLeast(0), RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
        return shown + unit
    }

    @JvmStatic
    @JvmOverloads
    fun formatCount(
        number: Number,
        pointNum: Int = 1,
        threshold: Long = 0,
        dividend: Long = 0,
        unit: String? = null,
    ): String = formatNumber(number, pointNum, threshold, dividend, unit)

    @JvmStatic
    @JvmOverloads
    fun heatFormat(
        number: Number,
        pointNum: Int = 1,
        threshold: Long = 0,
        dividend: Long = 0,
        unit: String? = null,
    ): String = formatNumber(number, pointNum, threshold, dividend, unit)

    @JvmStatic
    @JvmOverloads
    fun formatWithUnit(
        number: Number,
        pointNum: Int = 1,
        threshold: Long = 0,
        dividend: Long = 0,
        unit: String? = null,
    ): String = formatNumber(number, pointNum, threshold, dividend, unit)
}
