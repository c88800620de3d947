/*
 * Holds one ping run's summary statistics and its per-reply items. Each of the three delay methods
 * averages the answered items, skipping time -1, within a leading slice of items taken in list
 * order. Fields marked @Transient are JVM-transient.
 */
package com.zentezo.component.itnet.ping

import androidx.annotation.Keep
import kotlin.jvm.Transient

@Keep
data class PingResult(
    @Transient
    var rCode: Int = 0,
    @Transient
    var cname: String? = null,
    var ip: String = "*",
    @Transient
    var items: List<PingItem>? = null,
    var host: String? = null,
    var response: String? = null,
    var loss: Float = 0f,
    var min: Float = 0f,
    var avg: Float = 0f,
    var max: Float = 0f,
    var received: Int = 0,
    var transmitted: Int = 0,
    var stddev: Float = 0f,
    var score: Float = 0f,
    var scoreLevel: Int = 0
) {

    // Average of the answered items (time != -1) among the first half of the list
    fun getMedianDelay(): Float {
        val size = items?.size ?: return 0f
        if (size == 0) return 0f
        var totalTime = 0f
        // Items are not sorted, so with 10 items this averages indices 0 to 4 in list order.
        val slice = size / 2
        var count = 0
        for (i in 0 until slice) {
            val item = items!![i]
            if (item.time == -1f) continue
            count++
            totalTime += item.time
        }
        return if (count == 0) 0.0f else totalTime / count
    }

    fun getTp25Delay(): Float {
        val size = items?.size ?: return 0f
        if (size == 0) return 0f
        var totalTime = 0f
        // With integer division, 3 items give slice 0, so the loop never runs and 0 is returned.
        val slice = size / 4
        var count = 0
        for (i in 0 until slice) {
            val item = items!![i]
            if (item.time == -1f) continue
            count++
            totalTime += item.time
        }
        // count is 0 when the slice is empty or every item in it is -1, so 0 is returned instead
        // of dividing.
        return if (count == 0) 0.0f else totalTime / count
    }

    fun getTp75Delay(): Float {
        val size = items?.size ?: return 0f
        if (size == 0) return 0f
        var totalTime = 0f
        // Multiplying first means 6 items give 18 / 4 = 4, not 6 / 4 * 3 = 3.
        val slice = size * 3 / 4
        var count = 0
        for (i in 0 until slice) {
            val item = items!![i]
            if (item.time == -1f) continue
            count++
            totalTime += item.time
        }

        return if (count == 0) 0.0f else totalTime / count

    }
}
