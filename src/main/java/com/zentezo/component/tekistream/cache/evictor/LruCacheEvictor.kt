/*
 * Keeps the cache directory under a size cap and above a free-disk floor by deleting the least
 * recently touched cached files. onTouchNewCache locks the entry's file, stamps its touch time,
 * measures the directory and the free space, and evicts when either limit is crossed; onLeaveCache
 * releases the lock. Locks live in a companion list shared by all instances, and each instance
 * records in ownLockedFiles which entries it added, so it removes only those.
 */
package com.zentezo.component.tekistream.cache.evictor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.cache.storage.CacheStorage
import com.zentezo.component.tekistream.utils.TekiStreamLog
import java.io.File

/**
 * 基于 LRU 的缓存调度
 * @param maxCacheSize: 最大缓存大小，单位 byte
 * @param freeSpaceLimit: 磁盘剩余空间下限，单位 byte
 */
class LruCacheEvictor(
    private val cacheStorage: CacheStorage,
    private val dir: File,
    private val maxCacheSize: Long,
    private val freeSpaceLimit: Long,
    private val minTouchTime: Long = DEFAULT_MIN_TOUCH_TIME
) : CacheEvictor {

    companion object {
        private const val TAG = "LruCacheEvictor"

        /**
         * Shared by every instance; as a list it can hold one copy of a path per instance that
         * locked it, and deletion is skipped while any copy remains.
         */
        private val lockedFileList = arrayListOf<String>()

        private const val DEFAULT_MIN_TOUCH_TIME = 0L
    }

    /**
     * Only the first onTouchNewCache of this instance updates and saves the touch timestamp.
     */
    private var isUpdatedTouchTime = false

    private val ownLockedFiles = hashSetOf<String>()

    /**
     * Walks the stored entries oldest first and stops for good at the first one touched within
     * minTouchTime, since every later entry is newer. It skips the current file and locked files.
     * When pausing is requested, it stops once the running total falls below maxCacheSize: with
     * 120 MB against a 100 MB cap and oldest files of 15 MB and 10 MB, it deletes both and then
     * stops at 95 MB. Otherwise it deletes every eligible entry.
     */
    @Synchronized
    private fun deleteOldestCacheFile(
        sumSize: Long,
        currentFileName: String,
        pauseOnSatisfyMaxCacheSize: Boolean
    ) {
        MethodTracer.i(75706)
        val currentTimeStamp = System.currentTimeMillis()
        var tempSumSize = sumSize

        /**
         * 以最后进入的时间戳排序
         */
        run loop@{
            cacheStorage.getAll().sortedBy {
                it.lastTouchTimeStamp
            }.forEach breaking@{
                /**
                 * 按最后访问时间从旧到新依次删除文件，
                 * 遇到在 minTouchTime 内访问过的文件时停止
                 */
                if (Math.abs(currentTimeStamp - it.lastTouchTimeStamp) <= minTouchTime) {
                    /**
                     * 即便已经达到文件删除的条件，但是该文件还未处于能够删除的时间临界点则直接终止该流程。
                     */
                    return@loop
                }

                // 当前缓存文件与将删除缓存文件相同，则跳过该删除流程
                if (it.filePath == currentFileName) {
                    TekiStreamLog.i(TAG, "same file as current file, skipping delete")
                    return@breaking
                }
                if (pauseOnSatisfyMaxCacheSize && tempSumSize < maxCacheSize) {
                    TekiStreamLog.i(TAG, "stop delete file, already not exceed the limit, [current] $tempSumSize [max] $maxCacheSize")
                    return@loop
                }
                // 判断当前 cacheKey 对应的资源是否加锁
                if (lockedFileList.contains(it.filePath)) {
                    TekiStreamLog.i(TAG, "${it.filePath} locked, cancelled delete")
                    return@breaking
                }
                try {
                    // filePath is resolved inside dir.
                    val deleteFile = File(dir, it.filePath)
                    if (deleteFile.exists()) {
                        val length = deleteFile.length()
                        deleteFile.delete()
                        TekiStreamLog.i(TAG, "deleted file ${it.filePath}")
                        // The total drops only for files that existed, by their length measured
                        // before deletion.
                        tempSumSize -= length
                    }
                } catch (e: Exception) {
                    TekiStreamLog.e(TAG, "failed on deleting file ${it.filePath}", e)
                }
            }
        }
        MethodTracer.o(75706)
    }

    private fun getDirAvailableSize(): Long {
        MethodTracer.i(75703)
        val result = dir.freeSpace
        MethodTracer.o(75703)
        return result
    }


    /**
     * 计算目录下文件大小
     */
    private fun sumDirSize(): Long {
        MethodTracer.i(75707)
        // Sums lengths over every file and subdirectory at any depth, not only over stored
        // entries.
        val result = dir.walkBottomUp().sumOf(File::length)
        MethodTracer.o(75707)
        return result
    }


    override fun onLeaveCache(currentCacheInfo: CacheStorage.CacheInfo) {
        MethodTracer.i(75705)
        val fileName = currentCacheInfo.filePath
        TekiStreamLog.d(TAG, "onLeaveCache fileName ${currentCacheInfo.filePath}")
        // The shared lock is released only if this instance added it.
        if (ownLockedFiles.remove(fileName)) {
            lockedFileList.remove(fileName)
        }
        MethodTracer.o(75705)
    }

    override fun onTouchNewCache(key: String, currentCacheInfo: CacheStorage.CacheInfo) {
        MethodTracer.i(75704)
        val fileName = currentCacheInfo.filePath
        TekiStreamLog.d(TAG, "onTouchNewCache [key] $key [fileName] $fileName")
        // 已经触发缓存接管则将对应的 {fileName} 加锁
        if (ownLockedFiles.add(fileName)) {
            lockedFileList.add(fileName)
        }
        if (!isUpdatedTouchTime) {
            isUpdatedTouchTime = true
            currentCacheInfo.lastTouchTimeStamp = System.currentTimeMillis()
            cacheStorage.save(key, currentCacheInfo)
        }

        val currentSumDirSize = sumDirSize()

        val leftAvailableSize = getDirAvailableSize()

        TekiStreamLog.d(TAG, "getDirAvailableSize $leftAvailableSize")

        /**
         * 存在以下两个情况时，触发 LRU 调度
         * 1.已使用容量大于或等于存储空间上限
         * 2.磁盘剩余可用容量小于或等于设定的剩余空间下限
         */
        if (currentSumDirSize >= maxCacheSize || leftAvailableSize <= freeSpaceLimit) {
            // Pausing is requested only when free space is still above the floor, that is when the
            // size cap alone triggered eviction. Once free space is at or below the floor,
            // eviction ignores the size total.
            deleteOldestCacheFile(currentSumDirSize, fileName, leftAvailableSize > freeSpaceLimit)
        }
        MethodTracer.o(75704)
    }

}
