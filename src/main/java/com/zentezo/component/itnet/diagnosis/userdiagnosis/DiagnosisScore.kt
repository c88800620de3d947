/*
 * Turns delay, connectivity rate, packet loss rate and jitter into one score rounded to two
 * decimals. It classifies a score by comparing it against thresholds, and each threshold is itself
 * the score of one column of the policy's level tables. getLevel and getLevels rebuild these
 * thresholds on every call by running computeScore over entries 0, 1 and 2 of each DiagnosisPolicy
 * level array. Every method here brackets its work with a MethodTracer.i/o pair that carries its
 * own id.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis

import com.zentezo.component.itnet.diagnosis.DiagnosisPolicy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale
import kotlin.math.min

/**
 * <p>网络诊断评分</p>
 * <p> 分数计算逻辑</p>
 *  延迟、联通率、丢包率、抖动按 DiagnosisPolicy 中的权重加权, 结果为 0~100 分;
 *  延迟超过10s、抖动超过5s都按最差计算;
 *  联通率为0或丢包率为1时, 延迟和抖动都按最差计算;
 *  参数为 null 时不参与计算;
 *
 */
class DiagnosisScore {

    companion object {
        /**
         * Caps for delay and jitter, each also used as the divisor of its term, so a value at or
         * above the cap adds 0 for that term.
         */
        private val maxDelay: Long = 10000//10s
        private val maxJitter: Long = 5000//5s

        private var scoreGood: Float = 0f
        private var scoreMedium: Float = 0f
        private var scoreBad: Float = 0f

        /**
         * The bad threshold is the score of entry 2 of every policy level array, and getLevel puts
         * any score below it in AVAILABLE.
         */
        private fun getScoreBad(): Float {
            MethodTracer.i(76002)
            val score = computeScore(
                DiagnosisPolicy.delayLevel()[2].toLong(),
                DiagnosisPolicy.connectivityLevel()[2].toFloat(),
                DiagnosisPolicy.packetLossLevel()[2].toFloat(),
                DiagnosisPolicy.jitterLevel()[2].toLong()
            )
            MethodTracer.o(76002)
            return score
        }

        private fun getScoreGood(): Float {
            MethodTracer.i(76000)
            val score = computeScore(
                DiagnosisPolicy.delayLevel()[0].toLong(),
                DiagnosisPolicy.connectivityLevel()[0].toFloat(),
                DiagnosisPolicy.packetLossLevel()[0].toFloat(),
                DiagnosisPolicy.jitterLevel()[0].toLong()
            )
            MethodTracer.o(76000)
            return score
        }

        private fun getScoreMedium(): Float {
            MethodTracer.i(76001)
            val score = computeScore(
                DiagnosisPolicy.delayLevel()[1].toLong(),
                DiagnosisPolicy.connectivityLevel()[1].toFloat(),
                DiagnosisPolicy.packetLossLevel()[1].toFloat(),
                DiagnosisPolicy.jitterLevel()[1].toLong()
            )
            MethodTracer.o(76001)
            return score
        }

        /**
         * A null argument gets weight 0, so it drops out of both the weighted sum and the divisor
         * and the other terms alone set the score.
         */
        @JvmStatic
        fun computeScore(delay: Long?, connectivityRate: Float?, packetLossRate: Float?, jitter: Long?): Float {
            MethodTracer.i(76003)
            val wd = if (delay == null) 0f else DiagnosisPolicy.delayWeight()
            val wc = if (connectivityRate == null) 0f else DiagnosisPolicy.connectivityWeight()
            val wp = if (packetLossRate == null) 0f else DiagnosisPolicy.packetLossWeight()
            val wj = if (jitter == null) 0f else DiagnosisPolicy.jitterWeight()
            // A null connectivity or loss rate is neither 0f nor 1f, so it never forces the worst
            // case. A null delay becomes 0, but its weight is already 0.
            val xd =
                if (connectivityRate != 0f && packetLossRate != 1f) min(delay ?: 0L, maxDelay) else maxDelay
            val xj =
                if (connectivityRate != 0f && packetLossRate != 1f) min(jitter ?: 0L, maxJitter) else maxJitter
            // With all four weights equal, delay 2000, connectivity 1, loss 0 and jitter 1000 give
            // (0.8 + 1 + 1 + 0.8) / 4 * 100 = 90.
            val score =
                (wd * ((maxDelay - xd).toFloat() / maxDelay) +
                        wc * (connectivityRate ?: 0f) +
                        wp * (1 - (packetLossRate ?: 0f)) +
                        wj * ((maxJitter - xj).toFloat() / maxJitter)) * 100 / (wd + wc + wp + wj)

            // Locale.ROOT keeps '.' as the decimal separator so toFloat can parse the text back,
            // e.g. 83.456 becomes 83.46.
            val result = String.format(Locale.ROOT, "%.2f", score).toFloat()
            MethodTracer.o(76003)
            return result
        }

        @JvmStatic
        fun getLevels(): Array<Float> {
            MethodTracer.i(76004)
            val fs = arrayOf(getScoreGood(), getScoreMedium(), getScoreBad())
            MethodTracer.o(76004)
            return fs
        }

        /**
         * Thresholds are checked from good downward and the first one the score reaches wins, e.g.
         * a score equal to the medium threshold is MEDIUM. Each call recomputes up to three
         * threshold scores.
         */
        @JvmStatic
        fun getLevel(score: Float): ScoreLevel {
            MethodTracer.i(76005)
            var level =
                if (score >= getScoreGood()) {
                    ScoreLevel.GOOD
                } else if (score >= getScoreMedium()) {
                    ScoreLevel.MEDIUM
                } else if (score >= getScoreBad()) {
                    ScoreLevel.BAD
                } else {
                    ScoreLevel.AVAILABLE
                }
            MethodTracer.o(76005)
            return level
        }
    }

    /**
     * value numbers the levels 1 (GOOD) to 4 (AVAILABLE) in order of worsening.
     */
    enum class ScoreLevel(var value: Int) {
        GOOD(1), MEDIUM(2), BAD(3), AVAILABLE(4)
    }
}
