/*
 * Caches one URL's bytes in a local file and records which byte spans are already on disk as a
 * list of Range, saved through CacheStorage under an MD5 key built from the host-less URL plus the
 * directory path. Writes are staged in an 8 KB ByteBuffer and flushed through the
 * RandomAccessFile's channel. Each flush merges the written span into the range list and saves the
 * CacheInfo, with saves throttled unless forced. open must run first, since it creates and
 * positions the file handle. read flushes pending bytes before reading, and close flushes, saves,
 * notifies the evictor and releases the handle.
 */
package com.zentezo.component.tekistream.cache

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.cache.evictor.CacheEvictor
import com.zentezo.component.tekistream.cache.storage.CacheStorage
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.getNotNullEndOrThrow
import com.zentezo.component.tekistream.datasource.exception.CacheFileNotInitException
import com.zentezo.component.tekistream.datasource.exception.IllegalRangeException
import com.zentezo.component.tekistream.utils.TekiStreamLog
import com.zentezo.component.tekistream.utils.getUrlWithoutHost

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * <pre>
 *
 *  请注意，调用该Cache实例时，只能以单线程操作，严禁多线程操作，否则一切不可预料
 *
 * </pre>
 */
class SimpleCache(
    private val url: String,
    private val downloadDirectory: File,
    private val cacheStorage: CacheStorage,
    private val evictor: CacheEvictor,
    private val paramFileName: String?,
    private val mode: StreamMode,
) : Cache {
    companion object {
        private const val TAG = "SimpleCache"
        private const val DEFAULT_BUFFER_SIZE = 8 * 1024
        /**
         * Milliseconds, compared against System.currentTimeMillis() to throttle unforced saves of
         * the cache info.
         */
        private const val DEFAULT_PERSIST_INTERVAL = 300L
    }

    /**
     * Set true only by fileSeekToPosition and the isOpened setter, and false by close.
     */
    private var opened = false

    /**
     * Stays null until the first save, so the first save is never throttled.
     */
    private var lastSaveTimestamp: Long? = null

    var randomAccessFile: RandomAccessFile? = null
        private set

    /**
     * Limits the missing-file warning in write: the check runs before the increment, so counts 0
     * through 15 log, which is 16 warnings.
     */
    private var warningMessage = 0

    /**
     * Spans [start, end) of the file known to hold downloaded bytes; updateCachedRange and
     * getNextRangeOfPos sort it by start in place.
     */
    private var rangeList = mutableListOf<Range>()

    /**
     * Defaults to true only when the mode is DOWNLOAD.
     */
    var rethrowException: Boolean = mode == StreamMode.DOWNLOAD

    private val uid: String = Md5Util.getMD5String(getUrlWithoutHost(url) + downloadDirectory.path)

    private var cacheInfo: CacheStorage.CacheInfo? = null

    private val file: File

    /**
     * The buffer's position is the count of bytes accepted by write but not yet in the file.
     */
    private var byteBuffer: ByteBuffer = ByteBuffer.allocate(DEFAULT_BUFFER_SIZE)

    /**
     * Adopts any stored info and its ranges. It reuses the stored file path only if that path
     * names an existing, writable regular file, and otherwise uses downloadDirectory plus
     * getFileName().
     */
    init {
        val cacheInfo = this.cacheInfo ?: cacheStorage.get(uid)

        cacheInfo?.takeIf { this.cacheInfo == null }?.let {
            TekiStreamLog.i(TAG, "open receive cacheInfo = $it")
            this.cacheInfo = it
            // toMutableList gives a separate list, so local range edits reach the stored info only
            // when updateCachedRange or deleteCache assign it back.
            this.rangeList = it.rangeList?.toMutableList() ?: mutableListOf()
        }

        // 如果当前已经存在 已经取出来的cacheInfo了，那么优先去获取filePath
        // 其次是 获取需要下载的文件，去设置file
        this.file = cacheInfo?.filePath?.takeIf { it.isNotBlank() }?.let { path ->
            File(path).run { if (isFile && canWrite()) this else File(downloadDirectory, getFileName()) }
        } ?: File(downloadDirectory, getFileName())
    }

    /**
     * Drops every range lying wholly inside the new one, then appends it unsorted. For example,
     * [0,100),[200,300) plus [150,400) leaves [0,100),[150,400).
     */
    private fun addRangeAndRemoveInvalidValue(range: Range) {
        rangeList.removeAll { it.start >= range.start && it.getNotNullEndOrThrow() <= range.getNotNullEndOrThrow() }
        rangeList.add(range)
    }

    /**
     * Used when a range is found not to match the file; the removal is saved at once with a forced
     * save.
     */
    private fun deleteIllegalRange(range: Range) {
        TekiStreamLog.e(TAG, "deleteIllegalRange $range")
        if (rangeList.contains(range)) {
            rangeList.remove(range)
            tryToStorageLatestCacheInfo(true)
        }
    }

    /**
     * Closes any previous handle before opening a new one in "rwd" mode, then seeks to the range
     * start, or to 0 when range is null.
     */
    private fun fileSeekToPosition(file: File, range: Range?) {
        if (!file.exists()) {
            file.createNewFile()
        }
        this.randomAccessFile?.close()
        this.randomAccessFile = null
        val randomAccessFile = RandomAccessFile(file, "rwd")
        TekiStreamLog.i(TAG, "seek to ${range?.start ?: 0L}")
        randomAccessFile.seek(range?.start ?: 0L)
        this.randomAccessFile = randomAccessFile
        opened = true
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot. For example,
     * "a/b.mp3" gives "mp3".
     */
    private fun getFileExtendFromUrl(url: String): String {
        return url.substringAfterLast(".", "")
    }

    private fun getFileName(): String {
        return if (paramFileName.isNullOrBlank()) {
            getFileNameFromUrl(url)
        } else {
            paramFileName
        }
    }

    /**
     * Writes the staged bytes at the current file pointer, which the channel shares, so the write
     * advances the pointer. The written span is then recorded as cached, and force also syncs the
     * channel and forces a save.
     */
    private fun internalWriteToFile(
        byteBuffer: ByteBuffer,
        force: Boolean = false
    ) {
        if (byteBuffer.position() == 0) {
            return
        }

        val randomAccessFile = randomAccessFile ?: throw CacheFileNotInitException()
        val beforePos = randomAccessFile.filePointer
        val channel = randomAccessFile.getChannel()
        // flip makes bytes 0..position readable. After a full write, position equals the number of
        // bytes written.
        byteBuffer.flip()
        var afterPos = -1L

        try {
            channel.write(byteBuffer)

            if(force){
                channel.force(true)
            }

            afterPos = randomAccessFile.filePointer
            try {
                updateCachedRange(Range(beforePos, afterPos), force)
            } catch (e : IllegalRangeException) {
                TekiStreamLog.e(TAG, e.message)
                deleteIllegalRange(e.range)
            }
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, "write into file error", e)
            throw e
        } finally {
            try {
                // 被打断了，不进行position的校准了
                if (!Thread.currentThread().isInterrupted && afterPos != (beforePos + byteBuffer.position())) {
                    if (byteBuffer.position() != 0) {
                        TekiStreamLog.e(TAG, "Inconsistent position happened")
                        TekiStreamLog.i(TAG, "[afterPos] $afterPos [beforePos] ${beforePos + byteBuffer.position()}")
                        this.randomAccessFile?.seek(beforePos + byteBuffer.position())
                    }
                }
            } catch (e: Exception) {
                TekiStreamLog.e(TAG, "seek inconsistent position error", e)
                TekiStreamLog.i(TAG, "file = ${randomAccessFile.filePointer}, seekTo ${beforePos + byteBuffer.position()}")
                throw e
            }
            // Runs even after a failure, so bytes that were not written are dropped rather than
            // retried.
            byteBuffer.clear()
        }
    }

    /**
     * Does nothing until init or open has set cacheInfo.
     */
    private fun storageLatestCacheInfo() {
        cacheInfo?.also {
            cacheStorage.save(uid, it)
        }
    }

    private fun sumRangeLength(): Long {
        // Spans with end below start add 0 instead of a negative length.
        return rangeList.sumOf { max(0L, it.getNotNullEndOrThrow() - it.start) }
    }

    /**
     * An unforced call saves only if at least 300 ms have passed since the last save. For example,
     * after a save at t=1000, a call at 1200 is skipped and a call at 1300 saves; abs keeps a
     * backwards clock from blocking saves.
     */
    private fun tryToStorageLatestCacheInfo(force: Boolean) {
        val lastTimestamp = lastSaveTimestamp.takeIf { it != null }
        if (lastTimestamp != null && !force) {
            if (abs(System.currentTimeMillis() - lastTimestamp) < DEFAULT_PERSIST_INTERVAL) {
                return
            }
        }
        lastSaveTimestamp = System.currentTimeMillis()

        storageLatestCacheInfo()
    }

    /**
     * Merges a newly written span into the list. Head is the first range containing the span's
     * start and tail the first containing its end, with both ends inclusive, so touching ranges
     * join. For example, [0,100),[200,300) plus a write of [100,200) finds head [0,100) and tail
     * [200,300), which become [0,300).
     */
    private fun updateCachedRange(range: Range, force: Boolean) {
        val rangeList = rangeList
        val beforePos = range.start
        val afterPos = range.getNotNullEndOrThrow()

        if (rangeList.size > 1) {
            rangeList.sortBy { it.start }
        }

        val remainNormalOffsetPairHead = rangeList.find {
            it.start <= beforePos && it.getNotNullEndOrThrow() >= beforePos
        }

        val remainNormalOffsetPairTail = rangeList.find {
            it.getNotNullEndOrThrow() >= afterPos && afterPos >= it.start
        }

        if (remainNormalOffsetPairHead != null && remainNormalOffsetPairHead == remainNormalOffsetPairTail) {
            // already covered by a single cached range
        } else if (remainNormalOffsetPairHead == null && remainNormalOffsetPairTail != null) {
            rangeList.remove(remainNormalOffsetPairTail)
            this@SimpleCache.addRangeAndRemoveInvalidValue(remainNormalOffsetPairTail.copy(start = beforePos))
        } else if (remainNormalOffsetPairTail == null && remainNormalOffsetPairHead != null) {
            rangeList.remove(remainNormalOffsetPairHead)
            this@SimpleCache.addRangeAndRemoveInvalidValue(remainNormalOffsetPairHead.copy(end = afterPos))
        } else if (remainNormalOffsetPairHead != null && remainNormalOffsetPairTail != null) {
            rangeList.remove(remainNormalOffsetPairHead)
            rangeList.remove(remainNormalOffsetPairTail)
            this@SimpleCache.addRangeAndRemoveInvalidValue(
                Range(
                    start = remainNormalOffsetPairHead.start,
                    end = remainNormalOffsetPairTail.end
                )
            )
        } else if (remainNormalOffsetPairHead == null && remainNormalOffsetPairTail == null) {
            this@SimpleCache.addRangeAndRemoveInvalidValue(range)
        }
        // Points the cache info at the same mutable list, so later changes to it are visible
        // there.
        cacheInfo?.rangeList = rangeList

        // The save is forced once the file is fully cached, so completion is never lost to
        // throttling.
        tryToStorageLatestCacheInfo(isFullyCached() || force)
    }

    /**
     * The info is saved before the final flush, and that flush saves again with the new span
     * through updateCachedRange. IOException is only logged, but the evictor is notified and the
     * handle closed in every case.
     */
    override fun close() {
        opened = false
        try {
            TekiStreamLog.i(TAG, "close")
            tryToStorageLatestCacheInfo(true)
            internalWriteToFile(byteBuffer, true)
        } catch (e: IOException) {
            TekiStreamLog.d(TAG, "close exception $e")
        } finally {
            cacheInfo?.also { evictor.onLeaveCache(it) }
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
                TekiStreamLog.e(TAG, "close ignored exception $e")
            }
        }
        randomAccessFile = null
    }

    /**
     * Saves the empty range list with a forced save, then returns the delete result, or true when
     * no file existed.
     */
    override fun deleteCache(): Boolean {
        rangeList.clear()
        cacheInfo?.rangeList = rangeList
        tryToStorageLatestCacheInfo(true)

        if (file.exists()) {
            return file.delete()
        }
        return true
    }

    override var isOpened: Boolean
        get() = opened
        set(value) {
            opened = value
        }

    /**
     * Bytes pending from a previous position are flushed to the old handle before reopening, or
     * dropped if no handle exists. If seeking fails, the error is only logged, and
     * randomAccessFile may stay null. After that, write skips its data and read throws
     * CacheFileNotInitException.
     */
    override fun open(range: Range?) {
        if (byteBuffer.position() != 0) {
            if (randomAccessFile != null) {
                internalWriteToFile(byteBuffer, true)
            } else {
                byteBuffer.clear()
            }
        }
        TekiStreamLog.i(TAG, "open in position ${range?.start}")

        val cacheInfo = this.cacheInfo ?: cacheStorage.get(uid)

        cacheInfo?.takeIf { this.cacheInfo == null }?.let {
            TekiStreamLog.i(TAG, "open receive cacheInfo = $it")
            this.cacheInfo = it
            this.rangeList = it.rangeList?.toMutableList() ?: mutableListOf()
        }

        if (!downloadDirectory.exists() && !downloadDirectory.mkdirs()) {
            TekiStreamLog.e(TAG, "create [parent path] ${downloadDirectory.path} failed!!")
        }

        // smart to clear cache
        if (cacheInfo != null && !file.exists()) {
            cacheStorage.remove(uid)
        }

        try {
            fileSeekToPosition(file, range)
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, "failed to seek file to pos $file", e)
        }

        // A new CacheInfo shares the live rangeList and takes file.path as chosen in init.
        if (this.cacheInfo == null) {
            this.cacheInfo = CacheStorage.CacheInfo(
                getUrlWithoutHost(url),
                file.path,
                rangeList,
                mode = mode
            )
        }

        this.cacheInfo?.let { evictor.onTouchNewCache(uid, it) }
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Flushing first lets a read see bytes still held in the buffer.
        if(byteBuffer.position() != 0){
            TekiStreamLog.d(TAG, "read byteBuffer pos ${byteBuffer.position()} force write to file")
            internalWriteToFile(byteBuffer, force = true)
        }

        randomAccessFile?.let { randomFile ->
            val beforePos = randomFile.filePointer
            val read = try {
                randomFile.read(buffer, offset, readLength).also { result ->
                    if (result == -1) {
                        val nextRange = getNextRangeOfPos(beforePos)
                        nextRange?.also { range ->
                            deleteIllegalRange(range)
                        }
                        TekiStreamLog.i(TAG, "-1 seek To beforePos $beforePos readLength $readLength")
                        randomFile.seek(beforePos)
                    }
                }
            } catch (e: Exception) {
                // A missing file means the handle is stale, so the cache is closed before the
                // error is rethrown.
                if (!file.exists()) {
                    close()
                }
                throw e
            }
            return read
        }
        throw CacheFileNotInitException()
    }

    /**
     * Copies in chunks, flushing without force whenever the buffer fills. For example, with 8000
     * of 8192 bytes pending, writing 500 puts 192, flushes, then puts the remaining 308.
     */
    override fun write(buffer: ByteArray, offset: Int, writeLength: Int) {
        val randomAccessFile = randomAccessFile
        if (randomAccessFile == null) {
            if (warningMessage++ <= 15) {
                TekiStreamLog.w(
                    TAG,
                    "file is null, maybe failed to createNewFile, skipping write to file.."
                )
            }
            return
        }

        var readed = offset
        var remaining = writeLength
        while (readed != offset + writeLength) {
            if (byteBuffer.hasRemaining()) {
                val len = min(byteBuffer.remaining(), remaining)
                byteBuffer.put(buffer, readed, len)
                readed += len
                remaining = writeLength - (readed - offset)
            } else {
                internalWriteToFile(byteBuffer)
            }
        }
        try {
            // Pending bytes plus the cached total reaching the content length means the download
            // is complete. For example, 1000 pending plus 9000 cached, with a length of 10000,
            // triggers a flush.
            val currPos = byteBuffer.position() + sumRangeLength()
            val contentLen = getContentLength()
            if (contentLen != null && currPos == contentLen) {
                TekiStreamLog.i(TAG, "Reached the content length, force write to file")
                internalWriteToFile(byteBuffer)
            }
        } catch (e : IllegalRangeException) {
            TekiStreamLog.e(TAG, e.message)
            deleteIllegalRange(e.range)
        }
    }

    /**
     * Sorts in place and returns the first range whose end is at least position, which is either
     * the range containing it or the next one after it. Ranges with a null end never match, and
     * null is returned when no range matches.
     */
    override fun getNextRangeOfPos(position: Long): Range? {
        if (rangeList.isEmpty()) {
            return null
        }

        val list = rangeList
        if (list.size > 1) {
            list.sortBy { it.start }
        }

        return rangeList.find { range ->
            range.end?.let { it >= position } ?: false
        }
    }

    /**
     * Returns the length of the contiguous prefix from byte 0. For example, [0,500),[800,900)
     * gives 500, and [100,500) gives 0.
     */
    override fun getAvailableBytesLength(): Long? {
        val r = getNextRangeOfPos(0)
        return if (r != null && r.start == 0L) {
            r.end
        } else {
            0L
        }
    }

    override fun getContentLength(): Long? {
        return cacheInfo?.contentLength
    }

    /**
     * Has no effect before open or init has provided cacheInfo.
     */
    override fun setContentLength(contentLength: Long) {
        cacheInfo?.contentLength = contentLength
    }

    /**
     * A missing file wipes the range list and saves that at once. The cache counts as full only
     * when exactly one range covers [0, contentLength) and the file on disk has that same length.
     */
    override fun isFullyCached(): Boolean {
        if (!file.exists()) {
            rangeList.clear()
            tryToStorageLatestCacheInfo(true)
            return false
        }

        exposedRangeList.firstOrNull()?.also { range ->
            cacheInfo?.also { info ->
                val contentLength = info.contentLength
                if (contentLength != null) {
                    val start = range.start
                    val end = range.end
                    return (exposedRangeList.size == 1
                            && start == 0L
                            && end != null
                            && (end == contentLength && contentLength == file.length()))
                }
            }
        }
        return false
    }

    /**
     * Hashes the full URL, including the host, and appends "." and the extension.
     */
    fun getFileNameFromUrl(url: String): String {
        return Md5Util.getMD5String(url) + "." + getFileExtendFromUrl(url)
    }

    /**
     * Returns the live list, not a copy, so callers see later changes.
     */
    val exposedRangeList: List<Range>
        get() = rangeList

    /**
     * Ignores its url argument and returns the file chosen at construction.
     */
    override fun getFile(url: String): File? {
        return file
    }
}
