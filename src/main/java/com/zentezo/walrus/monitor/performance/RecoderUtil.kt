/*
 * Reduces sampled values to their average, minimum, maximum and median.
 */
package com.zentezo.walrus.monitor.performance

object RecoderUtil {

    /**
     * Returns [average, min, max, median] and sorts the caller's list in place. For 40, 58, 50, 60
     * it gives 52, 40, 60 and 54, the mean of 50 and 58.
     */
    fun computeStats(list: ArrayList<Int>): Array<Int> {
        if (list.size < 2) {
            if (list.size == 1) {
                val v = list[0]
                return arrayOf(v, v, v, v)
            } else {
                return arrayOf(0, 0, 0, 0)
            }
        }
        list.sort()

        var total = 0L
        var max = 0
        var min = 0

        list.forEach {
            total += it
            if (it > max) {
                max = it
            }
            // Zero marks min as unset, which works because both callers cache only positive
            // values.
            if (min == 0 || it < min) {
                min = it
            }
        }
        val average = (total / list.size).toInt()

        val bottom = if (list.size % 2 == 0) {
            (list[list.size / 2 - 1] + list[list.size / 2]) / 2
        } else {
            list[list.size / 2]
        }

        return arrayOf(average, min, max, bottom)
    }

}
