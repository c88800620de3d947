/*
 * Formats a vote score with NumberUtil, dividing by 10000 and using the unit "w".
 */
package com.zentezo.zalnera.live.service.roomVote.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.NumberUtil
import kotlin.math.abs

object LiveVoteUtil {

    fun formatScore(score: Long): String {
        MethodTracer.i(16600)
        // Magnitudes below 100000 keep two decimals and larger ones keep one. Because of abs,
        // -56789 takes the two-decimal branch just like 56789, while 123456 takes the one-decimal
        // branch.
        val scoreStr = if (abs(score) < 100000) {
            // 单位：万（保留两位小数）
            NumberUtil.formatNumber(number = score, pointNum = 2, dividend = 10000, intUnitString = "w")
        } else {
            // 单位：万（小数点后一位）
            NumberUtil.formatNumber(number = score, pointNum = 1, dividend = 10000, intUnitString = "w")
        }
        MethodTracer.o(16600)
        return scoreStr
    }

}
