/*
 * Turns successive cumulative byte totals into a bytes-per-second rate, remembering the previous
 * total and time between calls; reset clears both.
 */
package com.zentezo.bizarch.oceandl.core.model

class OceanDLSpeedCalculator {
    private var lastBytes: Long = 0
    private var lastTime: Long = System.currentTimeMillis()

    fun calculateSpeed(currentBytes: Long): Long {
        val now = System.currentTimeMillis()

        val intervalSeconds: Double = (now - lastTime).toDouble().div(1000.0)
        // Calls within the same millisecond return 0 and keep the stored baseline unchanged.
        if (intervalSeconds <= 0) return 0

        val bytesPerSecond = ((currentBytes - lastBytes).toDouble().div(intervalSeconds)).toLong()

        lastBytes = currentBytes
        lastTime = now

        return Math.max(0L, bytesPerSecond)
    }

    fun reset() {
        lastBytes = 0
        lastTime = System.currentTimeMillis()
    }
}
