/*
 * Turns a stream of received byte counts into a weighted bandwidth estimate and reports it, with
 * its quality level, to registered listeners. sampleData adds bytes to an open window, opening one
 * if none is open. Once the window has run two seconds, endSample converts it to bits per second,
 * keeps it among the last five samples and publishes a weighted average, and then startSample
 * opens the next window. enterError closes the window and signals a network error, which the next
 * sampleData call clears. Window state is guarded by lock, while listeners sit in a copy-on-write
 * list.
 */
package com.zentezo.component.tekistream.analyzer.impl

import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.analyzer.BandwidthQuality
import com.zentezo.component.tekistream.analyzer.Sampler
import com.zentezo.component.tekistream.utils.TekiStreamLog
import java.util.concurrent.CopyOnWriteArrayList

class BandwidthSampler : Sampler {

    companion object {
        private const val TAG = "BandwidthSampler"

        // 采样间隔，单位毫秒
        private const val SAMPLE_INTERVAL = 2000L
    }

    // 各个采样点的权重
    private val weights = arrayOf(1, 1, 2, 3, 3)
    private val bandwidthListeners = CopyOnWriteArrayList<BandwidthListener>()
    // 当前节目采样
    private var currentProgramDataAmount = -1L
    // 开始采样时间
    private var startSampleTime = Long.MAX_VALUE
    // 采样点 Pair(bandwidth, 采样时长)
    private val sampleDataList = arrayListOf<Pair<Int, Long>>()

    private val lock = Any()

    /**
     * Set by enterError and cleared by the next sampleData, which then calls onNetError(false) on
     * every listener.
     */
    private var onError = false

    private fun isNotStarted(): Boolean {
        // Both fields hold these sentinels only before the first startSample and after each
        // endSample, so this means no window is open.
        return currentProgramDataAmount < 0 && startSampleTime == Long.MAX_VALUE
    }

    override fun addBandwidthListener(listener: BandwidthListener) {
        MethodTracer.i(74269)
        // addIfAbsent keeps a listener from being registered, and notified, twice.
        bandwidthListeners.addIfAbsent(listener)
        MethodTracer.o(74269)
    }

    override fun clearListeners() {
        MethodTracer.i(74271)
        bandwidthListeners.clear()
        MethodTracer.o(74271)
    }

    override fun endSample() {
        MethodTracer.i(74265)
        try {
            // The lock is reentrant, so sampleData can call this while already holding it.
            synchronized(lock) {
                TekiStreamLog.i(TAG, "endSample()")
                if (isNotStarted()) {
                    return
                }
                val endTime = SystemClock.elapsedRealtime()
                val interval = endTime - startSampleTime
                // A zero-length window records nothing, but the state is still reset below.
                if (interval > 0) {
                    // Bytes times 8 over milliseconds gives bits per millisecond, and times 1000
                    // gives bits per second. The division is done first, so 50,000 bytes over
                    // 2,000 ms gives 200 and then 200,000, while anything under 1 bit/ms becomes
                    // 0.
                    val bandwidth = (currentProgramDataAmount * 8 / interval * 1000).toInt()
                    // Keeping at most five samples keeps every index within the five weights.
                    if (sampleDataList.size == 5) {
                        sampleDataList.removeAt(0)
                    }
                    sampleDataList.add(Pair(bandwidth, interval))
                    var totalUseTime = 0L
                    var totalBandwidthCount = 0L
                    // Weights follow list position, oldest first, so with five samples the two
                    // newest count three times as much as the two oldest. Each sample also counts
                    // in proportion to its duration.
                    sampleDataList.forEachIndexed { index, it ->
                        totalBandwidthCount += it.first * it.second * weights[index]
                    }
                    sampleDataList.forEach {
                        totalUseTime += it.second
                    }
                    val averageWeight = (weights.take(sampleDataList.size).sum()) * 1.0f / sampleDataList.size
                    var bandwidthResult = 0
                    if (totalUseTime != 0L && averageWeight != 0f) {
                        // Dividing by the mean weight makes a steady rate come back unchanged. For
                        // example, five samples of 100,000 over 2,000 ms each sum to
                        // 2,000,000,000; dividing by 10,000 ms gives 200,000, and dividing by the
                        // mean weight 2 gives 100,000.
                        bandwidthResult = (totalBandwidthCount / totalUseTime / averageWeight).toInt()
                    }
                    // Listeners are called while the lock is held.
                    bandwidthListeners.forEach {
                        it.onBandwidthQualityChanged(BandwidthQuality.getLevel(bandwidthResult), bandwidthResult)
                    }
                }
                currentProgramDataAmount = -1L
                startSampleTime = Long.MAX_VALUE
            }
        } finally {
            MethodTracer.o(74265)
        }

    }

    override fun enterError() {
        MethodTracer.i(74266)
        onError = true
        // The partial window is reported before listeners hear about the error.
        endSample()
        bandwidthListeners.forEach {
            it.onNetError(true)
        }
        MethodTracer.o(74266)
    }

    override fun removeBandwidthListener(listener: BandwidthListener) {
        MethodTracer.i(74270)
        bandwidthListeners.remove(listener)
        MethodTracer.o(74270)
    }

    override fun sampleData(length: Long) {
        MethodTracer.i(74268)
        synchronized(lock) {
            if (isNotStarted()) {
                startSample()
            }
            if (onError) {
                onError = false
                bandwidthListeners.forEach {
                    it.onNetError(false)
                }
            }
            // The chunk is counted before the time check, so a chunk arriving past the two-second
            // mark belongs to the window it closes.
            currentProgramDataAmount += length
            if (SystemClock.elapsedRealtime() - startSampleTime >= SAMPLE_INTERVAL) {
                endSample()
                startSample()
            }
        }
        MethodTracer.o(74268)
    }

    override fun startSample() {
        MethodTracer.i(74264)
        TekiStreamLog.i(TAG, "startSample()")
        synchronized(lock) {
            // Any bytes counted in an unfinished window are dropped without being reported.
            currentProgramDataAmount = 0
            startSampleTime = SystemClock.elapsedRealtime()
        }
        MethodTracer.o(74264)
    }

}
