/*
 * Gives the rest of the download code a URL-facing front to WalrusAnimDiskCache. URLs are turned
 * into uppercase MD5 keys, and files are then looked up, timestamped or trimmed by those keys. The
 * bulk delete and the factor-based trim first clear the disk cache and then apply the same
 * operation to DownloadQueue's files. Any lookup that finds a file also marks it as recently used,
 * so a query also acts as a use for eviction order.
 */
package com.zentezo.walrus.download

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.zentezo.walrus.utils.MD5Tool
import java.io.File

/**
 * @ProjectName: walrus
 * @Description:  下载完成后的缓存目录，
 * - 文件路径 = 目录名 + 文件名，拼接即为下载完成后的缓存路径地址
 *
 * 管理磁盘缓存
 */
class WalrusAnimCache {

    /**
     * 缓存磁盘实体。
     */
    private val diskCache = WalrusAnimDiskCache()

    /**
     * 查询本地是否存在[url]对应的缓存文件。
     */
    private fun containsKey(url: String): Boolean {
        MethodTracer.i(59684)
        val isCache = diskCache.containsKey(url)
        MethodTracer.o(59684)
        return isCache
    }

    /**
     * 将URL转换为缓存Key。
     */
    fun toCacheKey(url: String): String {
        MethodTracer.i(59680)
        // The same URL always hashes to the same key. Both the timestamp store and the file names
        // on disk (key, or key.cache) are indexed by this value.
        val cacheKey = MD5Tool.md5Upper(url)
        MethodTracer.o(59680)
        return cacheKey
    }

    /**
     * 创建缓存文件。
     */
    fun createCacheFile(fileNameKey: String): File {
        MethodTracer.i(59678)
        val cacheFile = File(WalrusAnimManager.config.cachePath, "$fileNameKey.cache")
        // If the file already exists it is deleted and not recreated, so the caller gets a path
        // with no file behind it. If the file is absent, an empty file is created.
        if (cacheFile.exists()) {
            cacheFile.delete()
        } else {
            cacheFile.createNewFile()
        }
        MethodTracer.o(59678)
        return cacheFile
    }

    suspend fun deleteAllCacheFiles() {
        MethodTracer.i(59687)
        WalrusLog.i(WalrusLog.tag, "deleteAllFiles used space" + diskCache.currentCacheSize)
        // The disk index and the cache root are cleared first, and the download queue's files are
        // removed after that.
        diskCache.removeAllData()
        DownloadQueue.deleteAllFiles()
        WalrusLog.i(WalrusLog.tag, "deleteAllCacheFiles finished")
        MethodTracer.o(59687)
    }

    suspend fun deleteCacheFilesWithFactor(factor: Float) {
        MethodTracer.i(59686)
        // The factor scales the configured maximum. For example, a 200 MB maximum with a factor of
        // 0.5 trims entries, oldest first, until less than 100 MB is tracked.
        diskCache.removeExpiredDataToSize(factor)
        DownloadQueue.deleteOldFilesWithFactor(factor)
        WalrusLog.i(WalrusLog.tag, "deleteCacheFilesWithFactor finished")
        MethodTracer.o(59686)
    }

    /**
     * 查询本地缓存文件。根据文件key查询
     */
    fun getCacheFile(url: String): File? {
        MethodTracer.i(59681)
        // Passing true means every successful lookup refreshes the entry's timestamp.
        val cacheFile = diskCache.getCachedFile(url, true)
        MethodTracer.o(59681)
        return cacheFile
    }

    /**
     * 查询本地缓存文件。根据文件url地址查询
     */
    fun getCacheFileForUrl(url: String): File? {
        MethodTracer.i(59683)
        val cacheKey = toCacheKey(url)
        val file = getCacheFile(cacheKey)
        MethodTracer.o(59683)
        return file
    }

    /**
     * 缓存中是否存在该 URL 的数据。
     *
     * @param url 目标 URL。
     * @return true 表示存在，false 表示不存在。
     */
    fun isUrlCached(url: String): Boolean {
        MethodTracer.i(59685)
        // A URL counts as cached only when its key has a recorded timestamp and a usable file
        // exists. Because the check short-circuits, the file lookup runs, and refreshes the
        // timestamp, only when the key is recorded.
        val queryCache = containsKey(toCacheKey(url)) &&
            getCacheFileForUrl(url) != null
        WalrusLog.i(WalrusLog.tag, "queryCacheForUrl=$queryCache, url: $url")
        MethodTracer.o(59685)
        return queryCache
    }

    fun updateAccessTime(key: String) {
        MethodTracer.i(59682)
        diskCache.updateAccessTime(key)
        MethodTracer.o(59682)
    }
}
