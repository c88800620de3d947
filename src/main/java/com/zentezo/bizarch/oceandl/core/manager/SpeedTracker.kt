/*
 * Keeps a rolling window of up to ten (bytes, millisecond timestamp) samples and derives bytes per
 * second from the newest five, dropping the oldest sample once the window is full.
 */
package com.zentezo.bizarch.oceandl.core.manager

/**
 * 速度追踪器
 * 追踪最近N次的下载量和时间戳，计算实时速度
 */
internal class SpeedTracker {
    private val samples = mutableListOf<Pair<Long, Long>>()  // (bytes, timestamp_ms)
    private val maxSamples = 10  // 保留最近10次采样

    /**
     * 添加采样点
     */
    fun addSample(bytes: Long, timestamp: Long) {
        samples.add(Pair(bytes, timestamp))

        // 保持固定大小
        if (samples.size > maxSamples) {
            samples.removeAt(0)
        }
    }

    /**
     * 计算当前速度（bytes/s）
     * 取最近5个采样点计算
     */
    fun getCurrentSpeed(): Long {
        if (samples.size < 2) return 0L

        val recentSamples = samples.takeLast(5)  // 取最近5个采样点

        if (recentSamples.size < 2) return 0L

        val firstSample = recentSamples.first()
        val lastSample = recentSamples.last()

        // For example, samples (1000, 0) to (6000, 2000) give 5000 bytes over 2.0 s, which is 2500
        // bytes/s.
        val downloadedBytes = lastSample.first - firstSample.first
        val timeElapsed = (lastSample.second - firstSample.second) / 1000.0  // 转为秒

        // Equal or out-of-order timestamps give zero or negative elapsed time, and the method
        // returns 0 instead of dividing.
        return if (timeElapsed > 0) {
            (downloadedBytes / timeElapsed).toLong()
        } else {
            0L
        }
    }

    /**
     * 重置追踪器
     */
    fun reset() {
        samples.clear()
    }
}
