/*
 * Wraps one inner data source that is chosen on the first open and then reused. open reads the URL
 * scheme and picks a FileDataSource for "file" URLs or the injected base source otherwise, passes
 * it the callback, and keeps it as the current source. Length, headers, cache checks, read and
 * close all forward to the current source; before any open they fall back to null, false, -2 or
 * the origin URL. The nested factory builds the base source as a CacheDataSource over an HTTP
 * source and a SimpleCache bounded by an LRU evictor in the given directory.
 */
package com.zentezo.component.tekistream.datasource.impl

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.cache.SimpleCache
import com.zentezo.component.tekistream.cache.evictor.LruCacheEvictor
import com.zentezo.component.tekistream.cache.storage.CacheMmkvStorage
import com.zentezo.component.tekistream.datasource.BaseDataSource
import com.zentezo.component.tekistream.datasource.CacheableDataSource
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.HttpDataSourceFactoryProvider
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.exception.DataSourceNotOpenException
import com.zentezo.component.tekistream.utils.TekiStreamLog
import com.zentezo.component.tekistream.utils.MB
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class DefaultDataSource(
    url: String,
    dataSourceCallback: DataSourceCallback? = null,
    strategy: DataSourceStrategy,
    private val baseDataSource: DataSource
) : BaseDataSource(url, dataSourceCallback, strategy), CacheableDataSource {

    companion object {

        private const val TAG = "DefaultDataSource"
    }

    /**
     * Null until open picks a source; close does not clear it, so a closed instance reopens the
     * same inner source.
     */
    private var currentDataSource: DataSource? = null
    private var contentLength: Long? = null
    private var responseHeaders: Map<String, List<String>>? = null

    /**
     * Reports the missing source through the callback only; it neither throws nor returns, so the
     * caller carries on.
     */
    private fun checkCurrentDataSourceAndCallback() {
        MethodTracer.i(80372)
        if (currentDataSource == null) {
            dataSourceCallback?.onErrorOccurred(DataSourceNotOpenException())
        }
        MethodTracer.o(80372)
    }

    private fun isLocalFile(scheme: String): Boolean {
        MethodTracer.i(80364)
        val isLocalFile = scheme == "file"
        MethodTracer.o(80364)
        return isLocalFile
    }

    override fun close() {
        MethodTracer.i(80369)
        currentDataSource?.close()
        MethodTracer.o(80369)
    }

    override fun deleteCache(): Boolean {
        MethodTracer.i(80370)
        // False when nothing is open or the current source is not a CacheableDataSource.
        val result = (currentDataSource as? CacheableDataSource)?.deleteCache() ?: false
        MethodTracer.o(80370)
        return result
    }

    override fun getContentLength(): Long? {
        MethodTracer.i(80365)
        val result = currentDataSource?.getContentLength()
        MethodTracer.o(80365)
        return result
    }

    override fun getResponseHeaders(): Map<String, List<String>>? {
        MethodTracer.i(80366)
        val result = currentDataSource?.getResponseHeaders()
        MethodTracer.o(80366)
        return result
    }

    override fun getUrl(): String {
        MethodTracer.i(80368)
        // Before the first open, this is the URL given to the constructor.
        val result = currentDataSource?.getUrl() ?: originUrl
        MethodTracer.o(80368)
        return result
    }

    override fun hasCacheOnPosition(position: Long): Boolean {
        MethodTracer.i(80371)
        val result = (currentDataSource as? CacheableDataSource)?.hasCacheOnPosition(position) ?: false
        MethodTracer.o(80371)
        return result
    }

    override fun open(range: Range): Boolean {
        MethodTracer.i(80363)
        // Once a source exists, a new range just reopens it, so the choice between file and base
        // source is made once per instance.
        currentDataSource?.let {
            val opened = it.open(range)
            MethodTracer.o(80363)
            return opened
        }

        // A malformed URL returns false without setting a current source, so a later read reports
        // DataSourceNotOpenException and yields -2.
        val scheme = try {
            URI(originUrl).scheme
        } catch (e: URISyntaxException) {
            TekiStreamLog.e(TAG, "Error in getting scheme of ${originUrl}", e)
            MethodTracer.o(80363)
            return false
        }

        fun provideDataSource(): DataSource {
            if (isLocalFile(scheme)) {
                return FileDataSource.FileDataSourceFactory()
                    .setUrl(originUrl)
                    .create(Uri.parse(originUrl))
            } else {
                return baseDataSource
            }
        }
        val dataSource = provideDataSource()
        // The callback is attached before opening, so errors raised during open can reach it.
        dataSourceCallback?.let {
            dataSource.updateDataSourceCallback(it)
        }
        // The source is stored before open runs, so even when open returns false, the next open
        // call reuses it.
        currentDataSource = dataSource
        val result = currentDataSource!!.open(range)
        MethodTracer.o(80363)
        return result
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        MethodTracer.i(80367)
        // The not-open error is reported first, and then the Elvis fallback returns -2 instead of
        // throwing.
        checkCurrentDataSourceAndCallback()
        // -2 when no data source has been opened yet
        val result = currentDataSource?.read(buffer, offset, readLength) ?: -2
        MethodTracer.o(80367)
        return result
    }

    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
        MethodTracer.i(80362)
        // Keeping the callback here lets a source that open picks later receive it as well.
        this.dataSourceCallback = dataSourceCallback
        currentDataSource?.updateDataSourceCallback(dataSourceCallback)
        MethodTracer.o(80362)
    }

    /**
     * 默认数据源工厂，提供 http 方式及本地文件读取的数据源
     */
    class DefaultDataSourceFactory(private val cachePath: File) : BaseFactory() {

        /**
         * create casts this to BaseFactory, so any replacement passed to setHttpDataSourceFactory
         * must extend BaseFactory or create throws ClassCastException.
         */
        private var httpDataSource: DataSource.Factory? = HttpDataSourceFactoryProvider.get()

        /**
         * getInstance is deferred until the first create, and the cache and evictor then share the
         * one storage instance.
         */
        private val mmkvStorageLazy = lazy { CacheMmkvStorage.getInstance() }

        private val mmkvStorage: CacheMmkvStorage
            get() {
                MethodTracer.i(80285)
                val value = mmkvStorageLazy.value
                MethodTracer.o(80285)
                return value
            }

        fun setHttpDataSourceFactory(dataSource: DataSource.Factory): DefaultDataSourceFactory {
            MethodTracer.i(80284)
            this.httpDataSource = dataSource
            MethodTracer.o(80284)
            return this
        }

        override fun create(uri: Uri): DataSource {
            MethodTracer.i(80286)
            // Each call builds a fresh HTTP source, SimpleCache and LruCacheEvictor. The factory's
            // url wins when set; otherwise the uri string is used for every part.
            val dataSource = DefaultDataSource(
                url ?: uri.toString(),
                dataSourceCallback,
                strategy,
                CacheDataSource(
                    url ?: uri.toString(),
                    dataSourceCallback,
                    strategy,
                    (httpDataSource as BaseFactory).setUrl(url ?: uri.toString()).let {
                        it.setDataSourceCallback(dataSourceCallback)
                        it.setStrategy(strategy)
                        it.create(uri)
                    }, SimpleCache(
                        url ?: uri.toString(), cachePath, mmkvStorage,
                        LruCacheEvictor(mmkvStorage, cachePath,300.MB, 300.MB),
                        null,
                        mode = StreamMode.PLAYBACK
                    ),
                    false,
                    null
                )
            )
            MethodTracer.o(80286)
            return dataSource
        }

        /**
         * The block runs with this factory as receiver to set url, callback and strategy, and url
         * must be set by then because it is parsed to build the Uri.
         */
        fun create(buildBlock: DefaultDataSourceFactory.() -> Unit): DataSource {
            MethodTracer.i(80287)
            buildBlock()
            val uri = Uri.parse(url)
            val dataSource = create(uri)
            MethodTracer.o(80287)
            return dataSource
        }
    }
}
