/*
 * Implements Stream by passing opening, reading and metadata to a CacheDataSource and cache
 * queries to a Cache, while reporting lifecycle events to an optional StreamStateListener. Builder
 * creates the data source with the cache, URL, strategy and sampler, and gives the same sampler to
 * the stream. open must succeed before close does anything, and after release open always fails.
 * read can slow itself to the speed limit in the current Requirements by sleeping after each read.
 */
package com.zentezo.component.tekistream

import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.analyzer.Sampler
import com.zentezo.component.tekistream.analyzer.impl.BandwidthSampler
import com.zentezo.component.tekistream.cache.Cache
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.impl.CacheDataSource
import com.zentezo.component.tekistream.stream.StreamStateListener
import com.zentezo.component.tekistream.utils.TekiStreamLog

import java.io.File

/**
 * Builder passes requirements as null, so reads are not throttled until setRequirements is called.
 */
class TekiStream(
    mode: StreamMode,
    private val stateListener: StreamStateListener?,
    private val cache: Cache,
    private val cacheDataSource: CacheDataSource,
    private var requirements: Requirements?,
    private val sampler: Sampler
) : Stream {

    companion object {

        private const val TAG = "TekiStream"
    }

    private val mode = mode

    /**
     * opened makes close act only once per successful open, and released blocks every later open.
     */
    private var opened = false
    private var released = false

    init {
        // The listener gets the stream during construction, before any open call.
        stateListener?.onStreamInit(this)
    }

    override fun addBandwidthListener(listener: BandwidthListener) {
        TekiStreamLog.d(TAG, "called addBandwidthListener()")
        sampler.addBandwidthListener(listener)
    }

    override fun close() {
        // A close before open, or a repeated close, does nothing, so release can call close at any
        // time.
        if (opened) {
            TekiStreamLog.d(TAG, "called close()")
            cacheDataSource.close()
            stateListener?.onStreamClosed()
            opened = false
        }
    }

    override fun deleteCache() {
        TekiStreamLog.d(TAG, "called deleteCache()")
        cache.deleteCache()
    }

    override fun getAvailableBytesLength(): Long? {
        return cache.getAvailableBytesLength()
    }

    override fun getCacheFile(): File? {
        TekiStreamLog.d(TAG, "called getCacheFile()")
        // The cache file is looked up by the data source URL, which comes from the Builder.
        return cache.getFile(getUrl())
    }

    override fun getContentLength(): Long? {
        return cacheDataSource.getContentLength()
    }

    override val replacedCdnHost: String?
        get() = cacheDataSource.replacedCdnHost

    override fun getResponseHeaders(): Map<String, List<String>>? {
        return cacheDataSource.getResponseHeaders()
    }

    override fun getUrl(): String {
        TekiStreamLog.d(TAG, "called getUrl()")
        return cacheDataSource.getUrl()
    }

    override fun isFullyCache(): Boolean {
        TekiStreamLog.d(TAG, "called isFullyCache()")
        return cache.isFullyCached()
    }

    override fun getMode(): StreamMode {
        return mode
    }

    override fun open(position: Long): Boolean {
        val range = Range(position)
        return open(range)
    }

    override fun open(range: Range): Boolean {
        // A second open without close, or an open after release, fails without touching the data
        // source.
        if (released || opened) return false
        TekiStreamLog.d(TAG, "called open()")
        val onOpened = cacheDataSource.open(range)
        // On failure the flag and listener stay unchanged, so the stream stays closed and can be
        // opened again.
        if (onOpened) {
            opened = onOpened
            stateListener?.onStreamOpened()
        }
        return onOpened
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        TekiStreamLog.d(TAG, "called read()")
        val startNanos = System.nanoTime()
        val bytesRead = cacheDataSource.read(buffer, offset, readLength)
        stateListener?.onStreamRead(this, bytesRead)

        // Without Requirements the limit is 0, and any limit of 0 or less skips throttling.
        val targetBps = requirements?.speedLimit ?: 0L
        if (targetBps > 0) {
            // This is how long the bytes should take at the target rate per second. For example,
            // 8192 bytes at 16384 per second gives 500 ms, so a read that took 120 ms sleeps 380
            // ms.
            val estimatedDurationMs = bytesRead * 1_000.0 / targetBps
            val elapsedDurationMs = (System.nanoTime() - startNanos) / 1_000_000.0
            // toLong drops the fraction. A read slower than the target, or a negative byte count,
            // gives no sleep.
            val sleepDurationMs = (estimatedDurationMs - elapsedDurationMs).toLong()
            TekiStreamLog.d(TAG, "sleep duration $sleepDurationMs, targetBps $targetBps")
            if (sleepDurationMs > 0) {
                try {
                    Thread.sleep(sleepDurationMs)
                } catch (ignore: InterruptedException) {
                    // sleep clears the interrupt flag, so it is set again here for the caller to
                    // see. The bytes already read are still returned.
                    Thread.currentThread().interrupt()
                }
            }
        }
        return bytesRead
    }

    override fun release() {
        TekiStreamLog.i(TAG, "release()")
        // close runs first, so onStreamClosed comes before onStreamRelease. The sampler's
        // listeners are cleared after the release callback.
        close()
        stateListener?.onStreamRelease(this)
        sampler.clearListeners()
        released = true
    }

    override fun removeBandwidthListener(listener: BandwidthListener) {
        TekiStreamLog.d(TAG, "called removeBandwidthListener()")
        sampler.removeBandwidthListener(listener)
    }

    override fun setRequirements(requirements: Requirements) {
        TekiStreamLog.d(TAG, "called setRequirements()")
        this.requirements = requirements
    }

    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
        TekiStreamLog.d(TAG, "called updateDataSourceCallback()")
        cacheDataSource.updateDataSourceCallback(dataSourceCallback)
    }

    class Builder(
        private val cache: Cache,
        private val cacheDataSourceFactory: CacheDataSource.CacheDataSourceFactory
    ) {

        private var url: String? = null

        private var strategy: DataSourceStrategy = DataSourceStrategy.Builder().build()

        /**
         * DOWNLOAD is the default mode, and it also makes the data source rethrow cache
         * exceptions.
         */
        private var mode: StreamMode = StreamMode.DOWNLOAD

        private var stateListener: StreamStateListener? = null
        /**
         * Each builder gets its own BandwidthSampler by default. The same instance goes to both
         * the data source and the stream, so listener calls on the stream reach the sampler the
         * data source was given.
         */
        private var sampler: Sampler = BandwidthSampler()

        fun build(): TekiStream {
            // A null url throws IllegalStateException inside this block, so setUrl must come
            // before build. The as cast throws ClassCastException if the factory returns another
            // type.
            val cacheDataSource = cacheDataSourceFactory.create {
                TekiStreamLog.d(TAG, "build tekistream strategy $strategy")
                setCache(cache)
                setUrl(url ?: throw IllegalStateException("url should not be null"))
                setRethrowCacheException(mode == StreamMode.DOWNLOAD)
                setStrategy(strategy)
                setSample(sampler)
            } as CacheDataSource
            return TekiStream(
                mode = mode,
                stateListener = stateListener,
                cache = cache,
                cacheDataSource = cacheDataSource,
                requirements = null,
                sampler = sampler
            )
        }

        fun setMode(mode: StreamMode): Builder {
            this.mode = mode
            return this
        }

        fun setSampler(sampler: Sampler): Builder {
            this.sampler = sampler
            return this
        }

        fun setStateListener(listener: StreamStateListener): Builder {
            this.stateListener = listener
            return this
        }

        fun setStrategy(strategy: DataSourceStrategy): Builder {
            this.strategy = strategy
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        /**
         * Runs the block on this builder and then builds, as in build { setUrl(url);
         * setMode(StreamMode.PLAYBACK) }.
         */
        fun build(buildBlock: Builder.() -> Unit): TekiStream {
            apply(buildBlock)
            return build()
        }
    }

}
