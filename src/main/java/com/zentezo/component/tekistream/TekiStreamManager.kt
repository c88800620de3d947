/*
 * TekiStreamManager is the single StreamManager implementation; it shares one cache database
 * storage and one dispatcher across every stream it opens. init creates the storage once. create
 * and isFullyCached then each build a fresh SimpleCache over that storage from the same url,
 * directory, fileName and mode arguments. create wraps that cache in a TekiStream whose state
 * listener is the shared dispatcher. Bandwidth listeners are registered on that dispatcher's
 * sampler, and deleteCache removes database entries and their files found by url path.
 */
package com.zentezo.component.tekistream

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.cache.SimpleCache
import com.zentezo.component.tekistream.cache.evictor.NoOpCacheEvictor
import com.zentezo.component.tekistream.cache.storage.CacheDatabaseStorage
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.impl.CacheDataSource
import com.zentezo.component.tekistream.dispathers.StreamDispatchers
import com.zentezo.component.tekistream.utils.TekiStreamLog
import com.zentezo.component.tekistream.utils.getUrlWithoutHost
import java.io.File

object TekiStreamManager : StreamManager {

    private const val TAG = "TekiStreamManager"

    /**
     * This stays null until init runs; create and isFullyCached dereference it with !!, so calling
     * either before init throws NullPointerException.
     */
    private var cacheDatabaseStorage: CacheDatabaseStorage? = null

    /**
     * This is passed as the state listener of every stream created here, and its bandwidthSampler
     * holds the listeners added through addBandwidthListener.
     */
    private val dispatchers = StreamDispatchers()

    private fun createDownloadStream(
        url: String,
        mode: StreamMode,
        downloadDirectory: File,
        fileName: String?,
        dataSourceStrategy: DataSourceStrategy
    ): Stream {
        MethodTracer.i(73463)
        // Each call builds its own SimpleCache, while the cache records go into the one shared
        // storage.
        val cache = SimpleCache(
            url,
            downloadDirectory,
            cacheDatabaseStorage!!,
            evictor = NoOpCacheEvictor(),
            fileName,
            mode
        )
        val upstreamDataSourceFactory = CacheDataSource.CacheDataSourceFactory()

        // The block sets url, mode, listener and strategy on the builder; the exit trace in apply
        // fires after the stream is built.
        return TekiStream.Builder(cache, upstreamDataSourceFactory).build {
            setUrl(url)
            setMode(mode)
            setStateListener(dispatchers)
            setStrategy(dataSourceStrategy)
        }.apply {
            MethodTracer.o(73463)
        }
    }

    override fun create(
        url: String,
        mode: StreamMode,
        downloadDirectory: File,
        fileName: String?,
        dataSourceStrategy: DataSourceStrategy
    ): Stream {
        MethodTracer.i(73462)
        return createDownloadStream(url, mode, downloadDirectory, fileName, dataSourceStrategy).apply {
            MethodTracer.o(73462)
        }
    }

    override fun init(context: Context) {
        MethodTracer.i(73461)
        // 初始化缓存数据库
        if (cacheDatabaseStorage == null) {
            cacheDatabaseStorage = CacheDatabaseStorage(context)
        }
        MethodTracer.o(73461)
    }

    override fun deleteCache(url: String, mode: StreamMode) {
        MethodTracer.i(73464)
        // Entries are looked up by the result of getUrlWithoutHost for the url, and mode is not
        // used. Before init the safe call makes this a no-op.
        cacheDatabaseStorage?.getByUrlPath(getUrlWithoutHost(url))?.forEach { (uid, info) ->
            try {
                // The database row is removed before the file, and a file that no longer exists is
                // skipped.
                cacheDatabaseStorage?.remove(uid.strUid)
                File(info.filePath).takeIf {
                    it.exists()
                }?.delete()
            } catch (e: Exception) {
                TekiStreamLog.e(TAG, "error when deleting ${info.filePath}")
            }
        }
        MethodTracer.o(73464)
    }

    override fun isFullyCached(
        url: String,
        mode: StreamMode,
        downloadDirectory: File,
        fileName: String?
    ): Boolean {
        MethodTracer.i(73465)
        val cache =
            SimpleCache(
                url,
                downloadDirectory,
                cacheDatabaseStorage!!,
                evictor = NoOpCacheEvictor(),
                fileName,
                mode
            )
        // This SimpleCache is built only to answer this query and is then dropped.
        val isFullyCached = cache.isFullyCached()
        MethodTracer.o(73465)
        return isFullyCached
    }

    override fun addBandwidthListener(listener: BandwidthListener) {
        MethodTracer.i(73466)
        // Registration goes to the sampler shared by all created streams.
        dispatchers.bandwidthSampler.addBandwidthListener(listener)
        MethodTracer.o(73466)
    }

    override fun removeBandwidthListener(listener: BandwidthListener) {
        MethodTracer.i(73467)
        dispatchers.bandwidthSampler.removeBandwidthListener(listener)
        MethodTracer.o(73467)
    }
}
