/*
 * Manages an on-disk web cache whose per-URL records are read and written through
 * CacheDataInfoService, while the files themselves live under the directory given by
 * CacheFilePathUtils. checkCacheSize walks that directory, deleting ".tmp" files along the way,
 * and stores the byte total. When the total reaches the limit it calls evictOldCache, which picks
 * keys from the sorted records and hands them to removeCaches. Bulk deletion and clearing run
 * inside runInCacheTransaction so H5CacheManager's work is paused around them. The
 * pending-download and pending-delete sets are cached in memory after first load, and removals
 * from the download set are persisted on a throttle.
 */
package com.dorvinia.cylavik.sdk.webview.cache.persistence

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheDataKeyValue
import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean.CacheResource
import com.dorvinia.cylavik.sdk.webview.cache.utils.CacheFilePathUtils
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.File

/**
 * 86,400,000 ms, which still fits in an Int.
 */
private const val TIME_ONE_DAY_MS: Int = 1000 * 60 * 60 * 24
/**
 * 14 days is 1,209,600,000, computed in Int arithmetic before widening; it stays below
 * Int.MAX_VALUE.
 */
private const val DEFAULT_TIME_INTERVAL = (TIME_ONE_DAY_MS * 14).toLong()
private const val DEFAULT_PERSIST_INTERVAL = 4000

class CacheDataManager(private val context: Context, private val cacheDataInfoService: CacheDataInfoService) {

    companion object {
        private const val TAG = "LZRushWeb"
        /**
         * 209,715,200 bytes; checkCacheSize compares the measured directory size against it.
         */
        private const val MAX_CACHE_SIZE: Long = 200 * 1024 * 1024
        /**
         * 1,209,600,000 ms; a record whose lastAccessTime is at or before now minus this is
         * treated as expired.
         */
        private const val MAX_CACHE_AGE: Long = 14 * 24 * 60 * 60 * 1000L
        /**
         * Milliseconds, because it is compared with differences of SystemClock.elapsedRealtime().
         */
        private const val saveInterval = 4000
    }

    /**
     * Stays null until loadDownloadSet or saveDownloadSet fills it; removeFromDownloadSet does
     * nothing while it is null.
     */
    private var downloadSet: MutableSet<CacheResource>? = null
    /**
     * Null until loaded or saved; saving null resets it so the next load reads from the service
     * again.
     */
    private var deleteSet: MutableSet<String>? = null
    /**
     * Written by checkCacheSize and read by evictOldCache to work out how many bytes must be
     * freed.
     */
    private var totalCacheSize = 0L
    /**
     * Starts at 0, so the first removal after more than 4 s of uptime always persists.
     */
    private var lastSaveDownloadTime = 0L

    /**
     * Tasks are paused and resumed only when isCacheBusy reported them busy beforehand, so an idle
     * cache is not resumed by this call.
     */
    private fun runInCacheTransaction(block: () -> Unit) {
        MethodTracer.i(72652)
        val shouldResume = H5CacheManager.isCacheBusy()
        if (shouldResume) {
            H5CacheManager.pauseCacheTasks()
        }
        block()
        if (shouldResume) {
            H5CacheManager.resumeCacheTasks()
        }
        MethodTracer.o(72652)
    }


    /**
     * 若路径是临时文件则删除，返回是否已删除
     */
    private fun deleteTmpFile(currentPath: File): Boolean {
        MethodTracer.i(72655)
        // Only names ending in ".tmp" match; true is returned whenever the delete call does not
        // throw.
        val isTmpFile = currentPath.name.endsWith(".tmp")
        if (isTmpFile) {
            try {
                currentPath.delete()
                MethodTracer.o(72655)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MethodTracer.o(72655)
        return false
    }

    /**
     * @param file 缓存文件或目录
     */
    fun calculateSize(file: File): Long {
        // Recursive sum: a plain file counts its length unless it is a .tmp file, which is deleted
        // and counts 0. A directory sums its children, and a missing path, a null listFiles result
        // or an interrupted thread gives 0. Example: a directory holding a.js (100 bytes) and
        // b.tmp (50 bytes) returns 100, and b.tmp is gone afterwards.
        MethodTracer.i(72654)
        if (Thread.currentThread().isInterrupted) {
            MethodTracer.o(72654)
            return 0
        }
        if (!file.exists()) {
            MethodTracer.o(72654)
            return 0
        }
        if (file.isFile) {
            if (!deleteTmpFile(file)) {
                MethodTracer.o(72654)
                return file.length()
            }
            MethodTracer.o(72654)
            return 0
        }
        var size = 0L
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                size += calculateSize(it)
            }
        }
        MethodTracer.o(72654)
        return size
    }

    /**
     * 清理过期和多余缓存文件
     */
    private fun evictOldCache() {
        // Only called after checkCacheSize found totalCacheSize at or above the limit, so
        // needFreeSize is never negative here.
        MethodTracer.i(72656)
        if (Thread.currentThread().isInterrupted) {
            MethodTracer.o(72656)
            return
        }
        var cacheSize = 0L
        val expiration = System.currentTimeMillis() - MAX_CACHE_AGE
        // Example: a total of 250 MB gives 50 MB to free.
        var needFreeSize = totalCacheSize - MAX_CACHE_SIZE
        val removeCache = mutableListOf<String>()
        val allKeys = cacheDataInfoService.getAllKeys()
        if (allKeys == null) {
            MethodTracer.o(72656)
            return
        }
        val cacheListSortByTime = mutableListOf<CacheDataKeyValue>()

        val cacheDataKeyValueList = mutableListOf<CacheDataKeyValue>()
        for (index in allKeys.indices) {
            val key = allKeys.elementAt(index)
            val cacheInfo = getCacheInfo(key)
            cacheDataKeyValueList.add(CacheDataKeyValue(key, cacheInfo))
        }
        cacheListSortByTime.addAll(cacheDataKeyValueList)
        // The order comes from CacheDataKeyValue's own compareTo.
        cacheListSortByTime.sort() // 默认从小到大排序

        // 过期的全部删除；未过期的按排序顺序删除，直到释放出超过200m上限的大小
        val iterator = cacheListSortByTime.iterator()
        // Trace with 50 MB to free: an expired 10 MB entry brings the count to 10; a live 30 MB
        // entry is taken because 50 > 10, bringing it to 40. A live 20 MB entry brings it to 60,
        // and since 50 <= 60 the loop stops. Sizes come from File.length, which is 0 for a missing
        // file.
        while (iterator.hasNext()) {
            val cacheDataKeyValue = iterator.next()
            if (Thread.currentThread().isInterrupted) {
                break
            }
            // A key with no stored info only loses its record, because there is no file path to
            // delete.
            if (cacheDataKeyValue.value == null) {
                cacheDataInfoService.delete(cacheDataKeyValue.key)
                continue
            }
            // Expired entries are collected whether or not enough space has already been freed.
            if (cacheDataKeyValue.value!!.lastAccessTime <= expiration) {
                val localFilePath = File(
                    cacheDataKeyValue.value!!.localFilePath
                )
                cacheSize += localFilePath.length()
                removeCache.add(cacheDataKeyValue.key)
                continue
            } else {
                if (needFreeSize > cacheSize) {
                    val localFilePath = File(
                        cacheDataKeyValue.value!!.localFilePath
                    )
                    val length: Long = localFilePath.length()
                    cacheSize += length
                    removeCache.add(cacheDataKeyValue.key)
                }
            }
            // Checked after every entry, so once the target is met, later entries are left alone,
            // including expired ones.
            if (needFreeSize <= cacheSize) {
                break
            }
        }
        // Deletion happens in one batch after selection, inside removeCaches' transaction.
        removeCaches(removeCache)
        MethodTracer.o(72656)
    }

    /**
     * The first call reads from the service and keeps a mutable copy; later calls return the
     * in-memory set without touching storage.
     */
    private fun loadDeleteSet(): Set<String>? {
        MethodTracer.i(72641)
        deleteSet?.let {
            MethodTracer.o(72641)
            return it
        }
        val set = cacheDataInfoService.getDeleteSet()
        deleteSet = set.toMutableSet()
        MethodTracer.o(72641)
        return set
    }

    /**
     * Same lazy loading as loadDeleteSet, applied to the download set.
     */
    private fun loadDownloadSet(): Set<CacheResource>? {
        MethodTracer.i(72637)
        downloadSet?.let {
            MethodTracer.o(72637)
            return it
        }
        val set = cacheDataInfoService.getDownloadSet()
        downloadSet = set.toMutableSet()
        MethodTracer.o(72637)
        return set
    }

    private fun deleteCacheFile(key: String) {
        MethodTracer.i(72657)
        // When there is no record or its path is blank, nothing is deleted and any record stays in
        // place.
        val filePath: String? = getCacheInfo(key)?.localFilePath
        if (filePath.isNullOrBlank()) {
            MethodTracer.o(72657)
            return
        }
        val file = File(filePath)
        try {
            // The record is removed even when the file is already missing; any exception is logged
            // and not rethrown.
            if (file.exists()) {
                file.delete()
            }
            cacheDataInfoService.delete(key)
            LogUtils.logDebugTagged(TAG, "delete webview cache ${key}")
        } catch (throwable: Exception) {
            LogUtils.logErrorWithThrowable(TAG, throwable)
        }
        MethodTracer.o(72657)
    }

    private fun saveDeleteSet(deleteSet: Set<String>?) {
        MethodTracer.i(72642)
        // A null argument clears the memory copy but stores an empty set in the service.
        this.deleteSet = deleteSet?.toMutableSet()
        cacheDataInfoService.setDeleteSet(deleteSet ?: emptySet())
        MethodTracer.o(72642)
    }

    private fun saveDownloadSet(value: Set<CacheResource>?) {
        MethodTracer.i(72638)
        // Replaces the memory copy and writes the set, or an empty set, through the service
        // immediately.
        downloadSet = value?.toMutableSet()
        cacheDataInfoService.setDownloadSet(value ?: emptySet())
        MethodTracer.o(72638)
    }

    /**
     * 添加缓存文件
     * @param localFilePath 缓存文件的路径
     */
    fun addCache(url: String?, localFilePath: String?, priority: Int): Boolean {
        MethodTracer.i(72647)
        val result = cacheDataInfoService.add(url, localFilePath, priority)
        MethodTracer.o(72647)
        return result
    }

    /**
     * 计算缓存文件大小，超出上限时清理旧缓存
     */
    fun checkCacheSize(context: Context) {
        MethodTracer.i(72653)
        LogUtils.logInfoTagged(TAG, "checkCacheFileSize start")
        val cachePath = File(CacheFilePathUtils.getCacheDirPath(context))
        val cacheSize = calculateSize(cachePath)
        totalCacheSize = cacheSize
        // The measured size already excludes .tmp files, because calculateSize deleted them while
        // walking the directory.
        if (cacheSize > 0 && cacheSize >= MAX_CACHE_SIZE) {
            evictOldCache()
        }
        LogUtils.logInfoTagged(TAG, "checkCacheFileSize end")
        MethodTracer.o(72653)
    }

    /**
     * 清除所有缓存
     */
    fun clearCache() {
        MethodTracer.i(72649)
        runInCacheTransaction {
            MethodTracer.i(72568)
            // The stored records are cleared before the directory is deleted recursively.
            cacheDataInfoService.clear()
            val dirFile = File(CacheFilePathUtils.getCacheDirPath(context))
            try {
                if (dirFile.exists() && dirFile.isDirectory) {
                    dirFile.deleteRecursively()
                }
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable(TAG, e)
            }
            MethodTracer.o(72568)
        }
        MethodTracer.o(72649)
    }

    /**
     * 读取缓存信息
     * @param url 缓存对应的url
     */
    fun getCacheInfo(url: String?): CacheInfo? {
        MethodTracer.i(72646)
        val cacheInfo = cacheDataInfoService.get(url)
        MethodTracer.o(72646)
        return cacheInfo
    }

    fun getDeleteSet(): Set<String> {
        MethodTracer.i(72643)
        // Callers always get a non-null set.
        val deleteSet = loadDeleteSet() ?: emptySet()
        MethodTracer.o(72643)
        return deleteSet
    }

    fun getDownloadSet(): Set<CacheResource> {
        MethodTracer.i(72639)
        val downloadSet = loadDownloadSet() ?: emptySet()
        MethodTracer.o(72639)
        return downloadSet
    }

    fun getLastModified(): String? {
        MethodTracer.i(72635)
        val lastModifiedTime = cacheDataInfoService.getLastModified()
        MethodTracer.o(72635)
        return lastModifiedTime
    }

    /**
     * 判断缓存是否存在
     */
    fun isCached(url: String?): Boolean {
        MethodTracer.i(72648)
        val isExist = cacheDataInfoService.isExist(url)
        MethodTracer.o(72648)
        return isExist
    }

    fun removeCaches(urlList: List<String>) {
        MethodTracer.i(72650)
        runInCacheTransaction {
            MethodTracer.i(72591)
            // Each key goes through deleteCacheFile, which removes both the file and its record.
            urlList.forEach {
                if (Thread.currentThread().isInterrupted) {
                    MethodTracer.o(72591)
                    // This returns from the lambda only, so runInCacheTransaction still resumes
                    // any tasks it paused.
                    return@runInCacheTransaction
                }
                deleteCacheFile(it)
            }
            MethodTracer.o(72591)
        }
        MethodTracer.o(72650)
    }

    /**
     * 从下载集合中移除资源，集合为空或距上次保存超过间隔时持久化
     */
    fun removeFromDownloadSet(resource: CacheResource) {
        MethodTracer.i(72645)
        downloadSet?.let {
            it.remove(resource)
            // Example: after a save at 10,000 ms, a removal at 12,000 ms is only kept in memory
            // unless the set is now empty. A removal at 14,500 ms persists because 4,500 exceeds
            // the 4,000 ms interval.
            if (it.size == 0 || (SystemClock.elapsedRealtime() - lastSaveDownloadTime) > saveInterval) {
                lastSaveDownloadTime = SystemClock.elapsedRealtime()
                saveDownloadSet(downloadSet)
                LogUtils.logDebug("persist download set")
            }
        }
        MethodTracer.o(72645)
    }

    fun setDeleteSet(value: Set<String>) {
        MethodTracer.i(72644)
        saveDeleteSet(value)
        MethodTracer.o(72644)
    }

    /**
     * The set is held in memory and persisted at once, unlike the throttled writes done by
     * removeFromDownloadSet.
     */
    fun setDownloadSet(value: Set<CacheResource>) {
        MethodTracer.i(72640)
        saveDownloadSet(value)
        MethodTracer.o(72640)
    }

    /**
     * The string is passed to the service unchanged and is returned as-is by getLastModified.
     */
    fun setLastModified(value: String) {
        MethodTracer.i(72636)
        cacheDataInfoService.setLastModified(value)
        MethodTracer.o(72636)
    }

}
