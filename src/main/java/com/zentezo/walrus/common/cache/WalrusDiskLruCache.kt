/*
 * Tracks cached files or directories by path and trims them, oldest first, when the cache
 * directory grows too large. Each key is a path stored in a private SharedPreferences file, with
 * the time it was last recorded as its value. setData records or refreshes that time in the
 * background. removeExpiredDataToSize measures the cache directory and deletes recorded paths
 * until the estimated total falls below maxDiskSize times the factor. Store access and deletions
 * run under a lock on the cache instance, so trimming, clearing and recording do not interleave.
 */
package com.zentezo.walrus.common.cache

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.basetool.common.getApplication
import com.zentezo.walrus.common.utils.FileSizeCalculator
import com.zentezo.walrus.common.utils.FileUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusTimeSpendUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Disk LRU cache for Walrus.
 */
internal class WalrusDiskLruCache(
    val name: String,
    private var maxDiskSize: Long,
    private var cacheDir: String
) {

    private val tag = "WalrusDiskLruCache"

    private val context = getApplication()
    /**
     * The preferences file is named after the cache name, so two caches with the same name share
     * their recorded entries.
     */
    private val store = StoreImpl(context, name)

    // Cache keys are file paths
    private fun keyToPath(key: String): String {
        // Keys are used unchanged, so removeData deletes whatever path the key names.
        return key
    }
    
    fun getCachePath() = cacheDir

    fun setData(key: String) {
        // Returns before the write happens. Recording a key again overwrites its time, moving it
        // to the back of the eviction order.
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@WalrusDiskLruCache) {
                store.storeOrUpdateItem(key = key)
            }
        }
    }

    /**
     * Each file's size is rounded down to whole KB. Three 1500-byte files sum to 3, not 4, and
     * files under 1024 bytes count as 0.
     */
    private fun calculateFileSizeKb(file: File): Long {
        if (!file.exists()) return 0
        if (file.isDirectory) {
            var size = 0L
            // Sum of all file sizes in the directory tree, in KB
            file.walkBottomUp().forEach { 
                if (it.isFile) {
                    size += it.length() / 1024
                }
            }
            return size
        }
        return file.length() / 1024
    }

    /**
     * The size is measured before deletion. The store entry is removed even when the path no
     * longer exists; in that case 0 is returned.
     */
    private fun removeData(key: String): Long {
        WalrusLog.i(tag, "removeData=$key")
        val file = File(keyToPath(key))
        val removeSize = calculateFileSizeKb(file)
        file.deleteRecursively()
        store.removeItem(key)
        return removeSize
    }

    suspend fun removeExpiredDataToSize(factor: Float) {
        val maxSize = maxDiskSize
        WalrusLog.i(tag, "removeExpiredDataToSize maxSize=${maxSize}, factor=$factor")
        if (maxSize <= 0) {
            return
        }

        withContext(Dispatchers.IO) {
            synchronized(this@WalrusDiskLruCache) {
                try {
                    WalrusTimeSpendUtils.start("removeExpiredDataToSize")
                    WalrusTimeSpendUtils.start("removeExpiredDataToSize_FileSizeCalculator.getDirectorySize")
                    val cacheSize = FileSizeCalculator.calculateTotalSize(File(getCachePath()))
                    WalrusTimeSpendUtils.end("removeExpiredDataToSize_FileSizeCalculator.getDirectorySize")
                    WalrusLog.i(tag, "removeExpiredDataToSize,name=$name cacheSize=$cacheSize maxSize=$maxSize")
                    if (cacheSize <= maxSize) {
                        WalrusLog.i(tag, "removeExpiredDataToSize,name=$name cacheSize=$cacheSize maxSize=$maxSize")
                        return@withContext
                    }
                    // The result is a Float. With cacheSize 120 MB, maxSize 100 MB and factor 0.8,
                    // this is 40 MB, which would leave about 80 MB.
                    var needToRemoveSize = cacheSize - (maxSize * factor)
                    WalrusLog.i(tag, "removeExpiredDataToSize, needToRemoveSize=$needToRemoveSize, maxSize=$maxSize, factor=$factor")
                    // Entries are ordered by ascending timestamp, so the least recently recorded
                    // paths are deleted first. If the list runs out first, the loop ends short of
                    // the target.
                    val items = store.getItemsOrderBy()
                    for (item in items) {
                        if (needToRemoveSize <= 0) {
                            WalrusLog.i(tag, "removeExpiredDataToSize, removeSize=$needToRemoveSize<0, break")
                            break
                        }
                        // removeData returns kilobytes; they are converted to bytes here to match
                        // the total measured by FileSizeCalculator.
                        val itemSize = removeData(item.key)
                        // Because itemSize was rounded down, freed bytes are undercounted, so the
                        // loop may delete more entries than strictly needed.
                        needToRemoveSize -= itemSize * 1024
                        WalrusLog.i(tag, "removeExpiredDataToSize,removeItem=(key=${item.key}, value=${item.value})\n" +
                                "removeItemSize=$itemSize, needToRemoveSize=$needToRemoveSize")
                    }
                    WalrusLog.i(tag, "removeExpiredDataToSize, done")
                    WalrusTimeSpendUtils.end("removeExpiredDataToSize")
                } catch (e: Exception) {
                    // Any failure stops trimming at that entry. Deletions already made stay, and
                    // the overall timer is not ended.
                    WalrusLog.e(tag, "removeExpiredDataToSize error:${e.message}")
                }
            }
        }
    }


    suspend fun removeAllData() {
        withContext(Dispatchers.IO) {
            synchronized(this@WalrusDiskLruCache) {
                // Deletes the whole directory and forgets every recorded key.
                FileUtil.deleteDirectory(getCachePath())
                store.clear()
            }
        }
    }

    fun clearCacheSize() {
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@WalrusDiskLruCache) {
                // Only the recorded times are wiped. Files stay on disk but are no longer listed
                // for trimming.
                store.clear()
            }
        }
    }

    fun updateCachePath(path: String) {
        WalrusLog.i(this, "updateCachePath=$path")
        // This assignment is not made under the lock. Later trims measure the new directory, while
        // recorded keys are kept.
        cacheDir = path
    }

    private interface Store {
        fun removeItem(key: String)
        fun storeOrUpdateItem(key: String)
        fun getItemsOrderBy(): Map<String, Any?>
        fun clear()
    }

    private class StoreImpl(
        context: Context,
        name: String
    ) : Store {
        private val sharedPreferences: SharedPreferences by lazy {
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

        /**
         * One editor is shared by all methods. Creating it reads sharedPreferences, so the lazy
         * value is resolved at construction. commit writes to disk synchronously.
         */
        private val editor = sharedPreferences.edit()

        override fun storeOrUpdateItem(key: String) {
            editor.putLong(key, System.currentTimeMillis())
            editor.commit()
        }

        override fun removeItem(key: String) {
            editor.remove(key)
            editor.commit()
        }

        override fun getItemsOrderBy(): Map<String, Any?> {
            // Entries whose values are not Long, or whose keys are null or empty, are dropped.
            // associate keeps the sorted order, and on any error an empty map is returned, so
            // nothing is evicted.
            val allSize = sharedPreferences.all
            val items = try{
                allSize.filter { it.value is Long }
                    .filter { !TextUtils.isNullOrEmpty(it.key) }
                    .entries.sortedBy { it.value as Long }
                    .associate { it.key to it.value }
            }catch (x:Throwable){
                WalrusLog.e("WalrusDiskLruCache","getItemsOrderBy fail",x)
                emptyMap()
            }
            return items
        }

        override fun clear() {
            editor.clear()
            editor.commit()
        }
    }
}
