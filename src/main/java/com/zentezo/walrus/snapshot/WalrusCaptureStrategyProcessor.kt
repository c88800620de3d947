/*
 * Computes capture delays from a strategy, an effect duration and optional ratios; each strategy
 * branch clamps its base value to 500..20000 with rationalize, then subtracts an offset.
 */
package com.zentezo.walrus.snapshot

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.config.WalrusCaptureStrategy

class WalrusCaptureStrategyProcessor(
    private val strategy: WalrusCaptureStrategy,
    private val effectDuration: Long,
    private val captureTimeRatios: Array<Float>) {

    private var captureDelay: Long = DEFALT_CAPTURE_DELAY_TIME
    private var maxCount = DEFALT_CAPTURE_MAX_COUNT
    /**
     * Never cleared, so each call appends to this same list, which is also the list returned.
     */
    private var captures = mutableListOf<Long>()

    fun computeCaptureTimes(): List<Long> {
        MethodTracer.i(62030)
        captures.run {
            when (strategy) {
                WalrusCaptureStrategy.Default -> {
                    // With 4000 and three captures: 1333 gives [1303, 1303, 1103]; only the last
                    // entry subtracts 230.
                    val duration = (effectDuration / 3).rationalize()
                    for (i in 1..maxCount) {
                        if (i == maxCount) {
                            add(duration - 230)
                        } else {
                            add(duration - 30)
                        }
                    }
                }

                WalrusCaptureStrategy.Central -> {
                    // With 4000 and delay 500: 1500 first, then 470 twice, giving [1500, 470,
                    // 470].
                    add((effectDuration / 2 - captureDelay).rationalize())
                    // 本身就存在第一次延迟
                    repeat(maxCount - 1) {
                        add(captureDelay - 30)
                    }
                }

                WalrusCaptureStrategy.Custom -> {
                    val points = captureTimeRatios.ifEmpty { arrayOf(0.1f, 0.2f, 0.3f) }

                    val filtered = points.filter { it > 0f }.distinct().sorted()

                    // Entries are gaps between sorted points: ratios 0.2 and 0.5 give 0.2 and 0.3,
                    // so 800 and 1200 with 4000, stored as 770 and 1170. If no positive ratio
                    // remains, nothing is added.
                    val differences = if (filtered.isNotEmpty()) {
                        buildList {
                            add(filtered.first())
                            addAll(filtered.zipWithNext { prev, next -> next - prev })
                        }
                    } else {
                        emptyList()
                    }

                    differences.forEach {
                        val time: Long = (effectDuration * it).toLong().rationalize()
                        add(time - 30)
                    }
                }

                else -> {}
            }
        }

        MethodTracer.o(62030)
        return captures
    }

}
