package com.zentezo.component.networkbandwidth

import android.net.TrafficStats
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import com.zentezo.component.networkbandwidth.logic.ConnectionQuality

/**
 * The device's download bandwidth, measured while sampling runs: every [SAMPLE_INTERVAL_MS] the
 * bytes received since the last sample (TrafficStats) are turned into kbit/s and folded into a
 * moving average. Sampling is counted: each [startSampling] is ended by one [stopSampling].
 * The H5 cache download pauses its queue when the reading is poor.
 */
object NetworkBandwidth {
    private const val SAMPLE_INTERVAL_MS = 1000L
    private const val DECAY = 0.05

    private val lock = Any()
    private var samplingCount = 0
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var lastBytes = -1L
    private var lastTime = 0L
    private var sampleCount = 0

    @Volatile
    private var averageKbps = -1.0

    private val sampler = object : Runnable {
        override fun run() {
            addSample(TrafficStats.getTotalRxBytes(), SystemClock.elapsedRealtime())
            synchronized(lock) { handler?.postDelayed(this, SAMPLE_INTERVAL_MS) }
        }
    }

    /** The bandwidth quality by name ([ConnectionQuality]), UNKNOWN before a sample. */
    @JvmStatic
    fun getCurrentBandwidthQuality(): String = ConnectionQuality.of(averageKbps).toString()

    /** The average download bandwidth in kbit/s, -1 before a sample. */
    @JvmStatic
    fun getDownloadKBitsPerSecond(): Double = averageKbps

    @JvmStatic
    fun startSampling() {
        synchronized(lock) {
            if (samplingCount++ > 0) return
            lastBytes = -1L
            val t = HandlerThread("NetworkBandwidth").also { it.start() }
            thread = t
            handler = Handler(t.looper).also { it.post(sampler) }
        }
    }

    @JvmStatic
    fun stopSampling() {
        synchronized(lock) {
            if (samplingCount == 0 || --samplingCount > 0) return
            handler?.removeCallbacks(sampler)
            handler = null
            thread?.quitSafely()
            thread = null
            lastBytes = -1L
        }
    }

    /** Folds the received-bytes counter at [timeMs] into the average (none without a counter). */
    internal fun addSample(totalRxBytes: Long, timeMs: Long) {
        if (totalRxBytes == TrafficStats.UNSUPPORTED.toLong() || totalRxBytes < 0) return
        val previous = lastBytes
        val previousTime = lastTime
        lastBytes = totalRxBytes
        lastTime = timeMs
        if (previous < 0 || timeMs <= previousTime || totalRxBytes < previous) return
        val kbps = (totalRxBytes - previous) * 8.0 / (timeMs - previousTime)
        if (kbps <= 0.0) return
        averageKbps = if (sampleCount++ == 0 || averageKbps < 0) kbps else averageKbps * (1 - DECAY) + kbps * DECAY
    }
}
