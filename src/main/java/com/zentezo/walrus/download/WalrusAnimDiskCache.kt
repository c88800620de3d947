/*
 * Keeps the animation files under the configured cache path as a least-recently-used cache. The
 * SharedPreferences file "walrus_effect" maps each cache key to its last access time in
 * milliseconds. currentCacheSize holds the running byte total: it is measured from disk at
 * construction and lowered as entries are removed. An entry is either a directory named by the
 * key, holding unzipped content, or a single key.cache file. Trimming sorts the keys oldest first
 * and removes them until the total falls below maxCacheSize times a factor. Removals lock on this
 * instance, and all preference writes go through one shared editor followed by apply.
 */
package com.zentezo.walrus.download

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.basetool.common.getApplication
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.File

/**
 * 动画资源的磁盘缓存
 * value(时间戳):
 *      1. 当前时间戳 -> 完全就是为了让LRU算法能有序，获得value是没有任何价值的。
 *      总体逻辑就是：记录一个文件使用的时间戳，当当前缓存占用大于一个阈值的时候，删除最早版本的文件，使得小于阈值
 */
class WalrusAnimDiskCache {
    /**
     * This is read once at construction, so later config changes do not affect the trim threshold.
     */
    private val maxCacheSize: Long = WalrusAnimManager.config.maxCacheSize
    private val context: Context = getApplication()
    private val sharedPreferences: SharedPreferences
    /**
     * One editor is reused for every write. Each change is followed by apply, which persists
     * asynchronously.
     */
    private val editor: SharedPreferences.Editor

    /**
     * The field is volatile so that trims see totals written under the lock by removals on other
     * threads.
     */
    @Volatile
    var currentCacheSize: Long = 0
        private set

    init {
        sharedPreferences = context.getSharedPreferences("walrus_effect", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // The size is measured from the files on disk, not from the timestamp entries, so files
        // without an entry still count toward the total.
        calculateCurrentSize()
        WalrusLog.i(WalrusLog.tag, "maxCache=$maxCacheSize,currentCache=$currentCacheSize")
    }

    /**
     * @return 如果缓存文件是目录，则返回目录内所有文件的大小之和，否则返回.cache文件的大小。
     */
    private fun getCacheFileSize(key: String): Long {
        MethodTracer.i(59846)
        val cacheRoot = WalrusAnimManager.config.cachePath
        val cacheFile = File(cacheRoot, key)

        if (cacheFile.exists() && cacheFile.isDirectory) { // zip file
            MethodTracer.o(59846)
            // Every walked entry is summed, including the directory itself and any nested
            // directories.
            return cacheFile.walkTopDown().sumOf { it.length() }
        } else { // bin file
            val cacheV2Key = File(cacheRoot, "$key.cache")
            // A missing .cache file measures as 0, so removing that key leaves the tracked total
            // unchanged.
            val fileSize = if (cacheV2Key.exists()) cacheV2Key.length() else 0L
            MethodTracer.o(59846)
            return fileSize
        }
    }

    private fun calculateCurrentSize() {
        MethodTracer.i(59843)
        // Walking stops at depth 3 from the root. A file at root/key/a/b/f sits at depth 4 and is
        // not counted.
        currentCacheSize = File(WalrusAnimManager.config.cachePath)
            .walk().maxDepth(3).sumOf { it.length() }
        MethodTracer.o(59843)
    }

    private fun removeData(key: String) {
        MethodTracer.i(59845)
        synchronized(this) {
            runCatching {
                WalrusLog.i(WalrusLog.tag, "removeData=$key")
                // Because runCatching is inline, this return exits removeData itself and skips the
                // final trace call below.
                if (key.isEmpty()) {
                    WalrusLog.i(WalrusLog.tag, "removeData key is empty")
                    MethodTracer.o(59845)
                    return
                }
                // The size has to be measured before deleting, because afterwards it would read as
                // 0.
                val fileSize = getCacheFileSize(key)
                deleteCacheFile(key)
                // The clamp keeps the total from going negative. For example, a tracked total of
                // 100 minus a measured 150 gives 0.
                currentCacheSize = (currentCacheSize - fileSize).coerceAtLeast(0)
                editor.remove(key)
                editor.apply()
            }.onFailure {
                WalrusLog.e(WalrusLog.tag, "removeData error:${it.message}")
            }
        }
        MethodTracer.o(59845)
    }

    private fun deleteCacheFile(baseKey: String) {
        MethodTracer.i(59844)
        synchronized(this) {
            runCatching {
                val baseFile = File(WalrusAnimManager.config.cachePath, baseKey)
                // Directory entries are removed recursively. Otherwise only the key.cache file is
                // deleted.
                if (baseFile.exists() && baseFile.isDirectory) {
                    baseFile.deleteRecursively()
                } else {
                    File(WalrusAnimManager.config.cachePath + "/$baseKey.cache").delete()
                }
            }.onFailure {
                WalrusLog.e(WalrusLog.tag, "deleteCacheFile error:${it.message}")
            }
        }
        MethodTracer.o(59844)
    }

    fun getCachedFile(key: String, isNeedToUpdateTime: Boolean): File? {
        MethodTracer.i(59838)
        if (key.isBlank()) {
            WalrusLog.i(WalrusLog.tag, "key is empty.")
            MethodTracer.o(59838)
            return null
        }

        var resultFile: File? = null
        val baseFile = File(WalrusAnimManager.config.cachePath, key)
        // The unzipped directory form is checked first, and the .cache file is used only when the
        // helper returns null.
        val returnFile = UnzipEffectFileHelper.getEffectFileFromDir(baseFile)
        if (returnFile != null) {
            if (isNeedToUpdateTime) {
                updateAccessTime(key)
            }
            MethodTracer.o(59838)
            return returnFile
        }

        val cacheFile = File(WalrusAnimManager.config.cachePath + "/$key.cache")
        // A zero-length file counts as a miss, so an empty file made by createCacheFile is not
        // returned.
        if (cacheFile.exists() && cacheFile.isFile && cacheFile.length() > 0) {
            if (isNeedToUpdateTime) {
                updateAccessTime(key)
            }
            resultFile = cacheFile
        }
        MethodTracer.o(59838)
        return resultFile
    }


    /**
     * 查询本地是否存在[url]对应的缓存文件。
     */
    fun containsKey(url: String): Boolean {
        MethodTracer.i(59840)
        // This checks only whether a timestamp entry exists. It does not check whether the file is
        // still on disk.
        val isContained = sharedPreferences.contains(url)
        MethodTracer.o(59840)
        return isContained
    }

    fun removeAllData() {
        MethodTracer.i(59842)
        synchronized(this) {
            runCatching {
                editor.clear()
                editor.apply()
                // This deletes the whole cache root, the directory itself included, and not just
                // its contents.
                File(WalrusAnimManager.config.cachePath).deleteRecursively()
                currentCacheSize = 0
            }.onFailure {
                WalrusLog.e(WalrusLog.tag, "removeAllData error:${it.message}")
            }
        }
        MethodTracer.o(59842)
    }

    fun removeExpiredDataToSize(factor: Float) {
        MethodTracer.i(59841)
        val allEntries = sharedPreferences.all
        val filterExpired = runCatching {
            // 1. 过滤出Long类型的值和非空的key
            val filteredEntries = allEntries.entries
                .filter { it.value is Long }
                .map { it.key to it.value }
                .filter { !TextUtils.isNullOrEmpty(it.first) }
                .toMap()

            // 2. 按value（访问时间）排序，只取key集合
            filteredEntries.entries
                .sortedBy { it.value as Long }
                .map { it.key }
        }.onFailure {
            WalrusLog.e(WalrusLog.tag, "removeExpiredDataToSize error:${it.message}")
        }.getOrNull()
        // If building the list failed, the result is null and nothing is removed.
        filterExpired?.forEach { key ->
            if(currentCacheSize < maxCacheSize * factor) {
                MethodTracer.o(59841)
                return
            }
            removeData(key)
        }
        MethodTracer.o(59841)
    }

    fun updateAccessTime(key: String) {
        MethodTracer.i(59837)
        // The wall-clock time serves only to order entries for eviction. No expiry is computed
        // from it.
        val currentTime = System.currentTimeMillis()
        editor.putLong(key, currentTime)
        editor.apply()
        MethodTracer.o(59837)
    }


}
