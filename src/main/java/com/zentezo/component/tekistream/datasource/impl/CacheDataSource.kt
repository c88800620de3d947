/*
 * Serves reads from a Cache wherever the cache covers the current position, and otherwise pulls
 * bytes from an upstream DataSource and writes them into the cache. open records the requested
 * range and resets the read counter. read derives the position as startPos plus bytesRead and asks
 * the cache for the next cached range at that position. From that range it chooses between reading
 * the cache, reading upstream up to the cache boundary, or reporting end of stream. The upstream
 * is opened lazily through a flag, and after any cache read it is reopened at the current
 * position. The nested factory snapshots its settings into each new instance and falls back to an
 * HTTP data source when no upstream is set.
 */
package com.zentezo.component.tekistream.datasource.impl

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.analyzer.Sampler
import com.zentezo.component.tekistream.cache.Cache
import com.zentezo.component.tekistream.datasource.BaseDataSource
import com.zentezo.component.tekistream.datasource.CacheableDataSource
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.HttpDataSourceFactoryProvider
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.utils.TekiStreamLog
import kotlin.math.min

/**
 * rethrowException decides whether a failed cache write escapes the upstream read; the sampler
 * receives the count from every upstream read.
 */
class CacheDataSource(
    url: String,
    dataSourceCallback: DataSourceCallback?,
    strategy: DataSourceStrategy,
    private val upstreamDataSource: DataSource,
    private val cache: Cache?,
    private val rethrowException: Boolean,
    private val sampler: Sampler?
) : BaseDataSource(url, dataSourceCallback, strategy), CacheableDataSource {

    /**
     * startPos and endPos come from the last open; a null endPos is passed on unchanged, so the
     * upstream range stays open-ended.
     */
    private var startPos: Long = 0
    private var endPos: Long? = null
    /**
     * Set by open and by every cache read, so the next upstream read reopens at the current
     * position; it is cleared only when the upstream open returns true.
     */
    private var needToOpenNextUpstreamDataSource: Boolean = false
    /**
     * Bytes delivered since open, counting only positive results; startPos plus this is the
     * current position.
     */
    private var bytesRead: Long = 0
    private var contentLength: Long? = null
    private var responseHeaders: Map<String, List<String>>? = null



    /**
     * 从上游读取并写入cache，但上游请求并不一定已经建立
     * @return 读取的字节数
     */
    private fun readFromUpstreamAndWrite(cache: Cache?, buffer: ByteArray, offset: Int, readLength: Int): Int {
        MethodTracer.i(79956)
        // Opens upstream first if a reopen is pending, so bytes fetched after a cache read start
        // at the right offset.
        tryOpenNextUpstreamDataSource()
        val readSize = upstreamDataSource.read(buffer, offset, readLength).apply {
            sampler?.sampleData(this.toLong())
        }
        // Only positive counts go to the cache, and only the bytes just placed at buffer[offset,
        // offset + readSize).
        if (readSize > 0){
            if (cache != null) {
                try {
                    cache.write(buffer, offset, readSize)
                }catch (e: Exception){
                    TekiStreamLog.e(TAG, "error when write to cache file", e)
                    if(rethrowException){
                        MethodTracer.o(79956)
                        throw e
                    }
                }
            }
        }else{
            TekiStreamLog.w(TAG, "readFromUpstreamAndWrite -1")
        }
        MethodTracer.o(79956)
        return readSize
    }

    /**
     * 尝试去同步上游的请求，这里有可能并不需要通过上游加载数据了
     */
    private fun tryOpenNextUpstreamDataSource(){
        MethodTracer.i(79957)
        if(needToOpenNextUpstreamDataSource){
            sampler?.startSample()
            // For example, startPos 1000 and bytesRead 500 open Range(1500, endPos); if open
            // returns false the flag stays set and the next read retries.
            if(upstreamDataSource.open(Range(startPos + bytesRead, endPos))){
                val contentLength = getContentLength()
                // Only a positive length is pushed into the cache.
                if(contentLength != null && contentLength > 0) cache?.setContentLength(contentLength)
                needToOpenNextUpstreamDataSource = false
            }
            TekiStreamLog.i(TAG, "openNextUpstreamDataSource")
        }
        MethodTracer.o(79957)
    }

    override fun close() {
        MethodTracer.i(79958)
        upstreamDataSource.close()
        cache?.close()
        MethodTracer.o(79958)
    }

    override fun deleteCache(): Boolean {
        MethodTracer.i(79960)
        val result = cache?.deleteCache() ?: false
        MethodTracer.o(79960)
        return result
    }

    /**
     * The cache's length wins; upstream is asked only when there is no cache or its length is null
     * or not positive.
     */
    override fun getContentLength(): Long? {
        MethodTracer.i(79951)
        var contentLength = cache?.getContentLength()
        if(contentLength == null || contentLength <= 0){
            contentLength = upstreamDataSource.getContentLength()
        }
        MethodTracer.o(79951)
        return contentLength
    }

    /**
     * Headers and url come from the upstream source, not from the url given to the constructor.
     */
    override fun getResponseHeaders(): Map<String, List<String>>? {
        MethodTracer.i(79952)
        val headers = upstreamDataSource.getResponseHeaders()
        MethodTracer.o(79952)
        return headers
    }


    override fun getUrl(): String {
        MethodTracer.i(79959)
        val url = upstreamDataSource.getUrl()
        MethodTracer.o(79959)
        return url
    }

    override fun hasCacheOnPosition(position: Long): Boolean {
        MethodTracer.i(79961)
        // False when there is no cache or the cache returns no range for this position.
        val hasCache =  cache?.getNextRangeOfPos(position)?.let {
            // True only when the returned range starts at or before position and position is not
            // past its end; a null end counts as open-ended.
            it.start <= position && (it.end == null || position <= it.end)
        } ?: false
        MethodTracer.o(79961)
        return hasCache
    }

    override fun open(range: Range): Boolean {
        MethodTracer.i(79953)
        startPos = range.start
        endPos = range.end
        bytesRead = 0
        // The cache is opened with the same range as the request.
        cache?.open(range)
        needToOpenNextUpstreamDataSource = true
        // Upstream is opened at once only when the cache has no range at the start; otherwise
        // opening waits until read first needs upstream.
        if(cache?.getNextRangeOfPos(range.start) == null){
            //当前起始位置无缓存，需要从上游开始请求数据
            tryOpenNextUpstreamDataSource()
        }
        MethodTracer.o(79953)
        // Returns true even when the upstream open failed; the pending flag then makes the next
        // upstream read retry.
        return true
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        MethodTracer.i(79954)
        return try {
            when {
                // The cache path runs only when a cache exists and reports itself opened;
                // otherwise bytes come straight from upstream and nothing is cached.
                cache?.isOpened == true -> {
                    //当前播放位置
                    val pos = startPos + bytesRead
                    //从postion开始获取cache
                    val nextRange = cache.getNextRangeOfPos(pos)
                    val contentLength = getContentLength()
                    // First case: the position is at or past both the cached range's end and the
                    // content length, e.g. range 0-1000, length 1000 and pos 1000 give -1. With no
                    // range, or with pos exactly at the range end, the last branch reads upstream
                    // without a limit.
                    when {
                        (nextRange != null
                                && pos >= nextRange.end!!
                                && contentLength != null
                                && pos >= contentLength) -> {
                            //播放区间位置结束，返回 -1
                            dataSourceCallback?.onEndEncountered()
                            -1
                        }
                        (nextRange != null
                                && pos != nextRange.end!!) -> {
                            // Inside the range, a read is capped at the bytes the range has left:
                            // range 0-500, pos 400 and readLength 8192 read at most 100. When the
                            // range lies ahead, upstream fills only up to its start: pos 100 and a
                            // start of 300 allow at most 200 bytes.
                            if (nextRange.start <= pos && nextRange.end!! > pos) {
                                //如果任意一段缓存包含当前播放的位置，读取这段缓存信息
                                needToOpenNextUpstreamDataSource = true
                                sampler?.endSample()
                                // This local shadows the field; the outer apply adds the returned
                                // count to the field.
                                var bytesRead = try {
                                    cache.read(
                                        buffer,
                                        offset,
                                        min((nextRange.end!! - pos).toInt(), readLength)
                                    )
                                }catch (e: Exception){
                                    TekiStreamLog.e(TAG, "read from cache error", e)
                                    -1
                                }
                                // When the cache read throws or returns -1, the same span is
                                // fetched from upstream and written to the cache.
                                if(bytesRead == -1){
                                    TekiStreamLog.e(TAG, "read from cache -1 pos = $pos length = ${min((nextRange.end!! - pos).toInt(), readLength)} ")
                                    //如果没读到，从远端再读
                                    bytesRead = readFromUpstreamAndWrite(
                                        cache,
                                        buffer,
                                        offset,
                                        min((nextRange.end!! - pos).toInt(), readLength)
                                    )
                                }
                                bytesRead
                            } else if (pos < nextRange.start) {
                                //播放位置前方有缓存数据，从上游读取到缓存起点为止
                                readFromUpstreamAndWrite(
                                    cache,
                                    buffer,
                                    offset,
                                    min(readLength, (nextRange.start - pos).toInt())
                                )
                            } else {
                                // Reached only when pos lies past the end of the returned range;
                                // the catch below turns this into onErrorOccurred and -2.
                                throw IllegalStateException("Unexpected situation pos = $pos, nextRange = $nextRange")
                            }
                        }
                        else -> {
                            //无可用的缓存数据 从上游通道中获取
                            readFromUpstreamAndWrite(cache, buffer, offset, readLength)
                        }
                    }
                }
                else -> {
                    //无缓存数据
                    return readFromUpstreamAndWrite(null, buffer, offset, readLength).apply {
                        MethodTracer.o(79954)
                    }
                }
            }.apply {
                // Only positive results advance the position; -1 and 0 leave it unchanged.
                if(this > 0) bytesRead += this
            }
        }
        catch (e: Exception){
            // Any failure is reported to the callback and returned as -2, which callers can tell
            // apart from -1 for end of stream.
            TekiStreamLog.e(TAG, e.message ?: "", e)
            dataSourceCallback?.onErrorOccurred(e)
            -2
        }.apply {
            MethodTracer.o(79954)
        }
    }

    /**
     * The upstream source gets the same callback, so errors and events from both layers reach one
     * receiver.
     */
    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
        MethodTracer.i(79955)
        this.dataSourceCallback = dataSourceCallback
        upstreamDataSource.updateDataSourceCallback(dataSourceCallback)
        MethodTracer.o(79955)
    }

    /**
     * Setters return the factory for chaining; without setCache the built source has no cache and
     * reads straight from upstream.
     */
    class CacheDataSourceFactory : BaseFactory(){

        private var upstreamDataSource: DataSource? = null
        private var cache: Cache? = null
        private var rethrowException: Boolean = false

        private var sampler: Sampler? = null

        /**
         * Configures the factory from HttpDataSourceFactoryProvider with this factory's url (or
         * the uri string), callback and strategy, then builds a source for the uri.
         */
        private fun getHttpDataSource(uri: Uri): DataSource {
            MethodTracer.i(79798)
            TekiStreamLog.d(TAG, "getHttpDataSource strategy ${strategy}")
            val httpDataSourceFactory = HttpDataSourceFactoryProvider.get()
            httpDataSourceFactory.setUrl(url ?: uri.toString())
            httpDataSourceFactory.setDataSourceCallback(dataSourceCallback)
            httpDataSourceFactory.setStrategy(strategy)
            return httpDataSourceFactory.create(uri).apply {
                MethodTracer.o(79798)
            }
        }


        /**
         * Copies the current settings into locals, so setter calls made after create do not touch
         * the built instance; each call builds a new CacheDataSource.
         */
        override fun create(uri: Uri): DataSource {
            MethodTracer.i(79797)
            val url = url ?: uri.toString()
            val callback = dataSourceCallback
            val strategy = strategy
            // A set upstream source is used as is; otherwise a new HTTP source is built for this
            // uri.
            val upstreamDataSource = upstreamDataSource ?: getHttpDataSource(uri)
            val cache = cache
            val rethrowException = rethrowException
            val sampler = sampler
            val cacheDataSource = CacheDataSource(
                url,
                callback,
                strategy,
                upstreamDataSource,
                cache,
                rethrowException,
                sampler
            )
            return cacheDataSource.apply {
                MethodTracer.o(79797)
            }
        }

        fun setCache(cache: Cache): CacheDataSourceFactory {
            MethodTracer.i(79796)
            this.cache = cache
            MethodTracer.o(79796)
            return this
        }

        /**
         * Defaults to false, so cache write failures are only logged.
         */
        fun setRethrowCacheException(rethrowException: Boolean): CacheDataSourceFactory {
            this.rethrowException = rethrowException
            return this
        }

        fun setSample(sampler: Sampler?): CacheDataSourceFactory {
            this.sampler = sampler
            return this
        }

        /**
         * The url property is parsed after the block runs, so the block or an earlier call must
         * have set it.
         */
        fun create(buildBlock: CacheDataSourceFactory.()-> Unit): DataSource {
            MethodTracer.i(79799)
            buildBlock(this)
            val url = Uri.parse(this.url)
            val dataSource = create(url)
            MethodTracer.o(79799)
            return dataSource
        }
    }

    companion object{
        private const val TAG = "CacheDataSource"
    }

}
