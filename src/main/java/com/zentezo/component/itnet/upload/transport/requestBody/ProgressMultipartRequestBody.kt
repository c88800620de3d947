/*
 * Writes one part of a stream, the partSize bytes starting at offset, to an Okio sink in small
 * blocks, reporting progress after each block. writeTo skips the stream to the part start, then
 * loops: blockLength picks a block size, readContent reads that many bytes into a reused buffer,
 * and the loop stops once partSize bytes are written or a read returns nothing. The stream is
 * closed when writeTo ends, whether it succeeds or fails.
 */
package com.zentezo.component.itnet.upload.transport.requestBody

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.transport.TransportProgress
import com.zentezo.component.itnet.upload.utils.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.InputStream

import okhttp3.MediaType

import okio.BufferedSink

/**
 * 自定义 ProgressMultipartRequestBody，支持传输进度回调
 * 用于分片上传，支持进度回调和实际传输大小监控
 */
public class ProgressMultipartRequestBody() {

    private val TAG = "${tag}.ProgressMultipartRequestBody"

    public var inputStream: InputStream? = null
    /**
     * Size of the whole stream, not of this part; reads never go past it.
     */
    public var totalSize: Long = 0
    public var offset: Long = 0
    public var partSize: Long = 0
    public var contentType: MediaType? = null
    /**
     * Called with the bytes written for this part so far and totalSize, the whole stream's size.
     */
    public var listener: TransportProgress? = null

    // 最小块大小策略（5KB）
    private val minBlockSize: Long = 5 * 1024
    private val maxBlockSize: Long = 40 * 1024

    /**
     * Buffer reused across blocks and reallocated only when the requested length changes.
     */
    public var content: ByteArray = ByteArray(0)
        set(value) {
            MethodTracer.i(81664)
            field = value
            MethodTracer.o(81664)
        }

    /**
     * Creates a new sized chunk request body (offset and partSize).
     */
    public constructor(
        inputStream: InputStream,
        totalSize: Long,
        offset: Long,
        partSize: Long,
        contentType: MediaType?,
        listener: TransportProgress? = null,
    ) : this() {
        this.inputStream = inputStream
        this.totalSize = totalSize
        this.offset = offset
        this.partSize = partSize
        this.contentType = contentType
        this.listener = listener
    }

    /**
     * 计算块大小：根据分片大小动态调整
     * 策略：块大小在 5KB 到 40KB 之间，分片不足 5KB 时使用分片大小
     */
    private fun blockLength(_offSet: Long): Long {
        // Example: a 100 KB part gives 100/10 = 10 KB blocks; 30 KB gives 3 KB, so the 5 KB floor
        // applies; 1 MB gives 100 KB, capped at 40 KB; a 3 KB part uses 3 KB. The result is then
        // cut to what remains of the part from _offSet.
        var bufferSize: Long

        // 根据分片大小调整块大小
        if (partSize <= minBlockSize) {
            // 如果分片很小（<= 5KB），使用分片大小
            bufferSize = partSize
        } else if (partSize / 10 > minBlockSize) {
            // 如果分片的 1/10 大于最小块大小，使用分片的 1/10 作为块大小
            bufferSize = partSize / 10
        } else {
            // 否则使用最小块大小
            bufferSize = minBlockSize
        }

        if (bufferSize > maxBlockSize) {
            bufferSize = maxBlockSize
        }

        // 确保不超过分片剩余大小
        val remainInChunk = (offset + partSize) - _offSet
        val actualLen = if (bufferSize > remainInChunk) remainInChunk else bufferSize

        // Clamps to 0 when _offSet is already past the part end.
        return if (actualLen < 0) 0L else actualLen
    }

    /**
     * 读取指定位置的内容
     * @param _offset 读取起始位置
     * @param _len 读取字节数
     * @return 字节数组，如果读取失败返回null
     */
    private fun readContent(_offset: Long, _len: Int): ByteArray? {
        MethodTracer.i(81666)
        return readFromStream(_offset, _len).also {
            MethodTracer.o(81666)
        }
    }

    /**
     * 从输入流指定位置读取内容
     * @param _offset 读取起始位置
     * @param _len 读取字节数
     * @return 字节数组，如果读取失败返回null
     */
    private fun readFromStream(_offset: Long, _len: Int): ByteArray? {
        MethodTracer.i(81667)
        // _offset is only checked against totalSize; bytes come from the stream's current
        // position, so the caller has to keep the stream in step with it.
        if (_offset >= totalSize) {
            MethodTracer.o(81667)
            return null
        }

        var readLen = _len
        // Stops the read at totalSize, e.g. offset 90 and length 20 with total 100 reads 10.
        if (_offset + _len > totalSize) {
            readLen = (totalSize - _offset).toInt()
        }

        if (readLen <= 0) {
            MethodTracer.o(81667)
            return null
        }

        // 从输入流读取
        val stream = inputStream ?: run {

            MethodTracer.o(81667)
            return null
        }

        if (content.size != readLen) {
            content = ByteArray(readLen)
        }

        // One read call, which may return fewer bytes than asked; a short read returns a trimmed
        // copy, and -1 or 0 gives null.
        val read = stream.read(content, 0, readLen)
        if (read in 1..<readLen) {
            return content.copyOf(read).also {
                MethodTracer.o(81667)
            }
        }

        return if (read <= 0) {
            null
        } else {
            content
        }.also {
            MethodTracer.o(81667)
        }
    }

    /**
     * Reports partSize, the count writeTo aims for, not the bytes the stream actually holds.
     */
    public fun contentLength(): Long {
        return partSize
    }

    public fun contentType(): MediaType? {
        return contentType
    }

    public fun writeTo(sink: BufferedSink) {
        MethodTracer.i(81665)
        try {
            LogUtils.debug(
                TAG,
                "writeTo() totalSize=${totalSize}, offset=${offset}, partSize=${partSize},this=${this@ProgressMultipartRequestBody}"
            )
            var currentOffset = offset
            var uploadSize = 0L

            // 如果有流需要跳过的字节数，先跳过
            if (currentOffset != 0L) {
                // Positions the stream at the part start; the stream must start at byte 0 and a
                // short skip is repeated until the part start or end of stream is reached.
                inputStream?.let { FileUtils.skipUpTo(it, currentOffset) }
            }

            // 循环写入数据，根据 partSize 和当前累计的上传大小来控制
            while (currentOffset < offset + partSize && uploadSize < partSize) {
                // A failed read yields an empty array, which leads to actualLen 0 and ends the
                // loop below.
                val len = blockLength(currentOffset).toInt()
                val cache = readContent(currentOffset, len) ?: byteArrayOf()

                // 计算实际可以写入的长度，确保不超过 partSize
                val remainToUpload = partSize - uploadSize
                // Caps the write at the bytes still owed, e.g. uploadSize 95, partSize 100 and a
                // 20-byte block writes 5.
                val actualLen = if (cache.size + uploadSize > partSize) {
                    remainToUpload
                } else {
                    cache.size.toLong()
                }

                // 防止零长度写入导致死循环
                if (actualLen <= 0) {
                    break
                }

                sink.write(cache, 0, actualLen.toInt())

                currentOffset += actualLen
                uploadSize += actualLen

                // 使用实际写入的长度更新进度
                listener?.onProgress(uploadSize, totalSize)

                if (uploadSize >= partSize - 10) {
                    LogUtils.debug(
                        TAG,
                        "writeTo() 接近完成: uploadSize=${uploadSize}字节, partSize=${partSize}, actualLen=${actualLen}字节"
                    )
                }
            }

            // Reached when reads run out early, such as a stream ending before offset plus
            // partSize; the sink is still flushed.
            if (uploadSize < partSize) {
                LogUtils.warn(
                    TAG,
                    "writeTo() 传输不完整: uploadSize=${uploadSize}字节, partSize=${partSize}字节"
                )
            }

            sink.flush()
        } catch (e: Exception) {
            // Logged and rethrown so the caller sees the failure; the finally block still closes
            // the stream.
            LogUtils.error(TAG, "writeTo() Error: ${e.message}")
            MethodTracer.o(81665)
            throw e
        } finally {
            // Close failures are only logged, so they neither replace a write error nor turn a
            // normal return into a failure.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                LogUtils.error(TAG, "close error:${e.message}")
            }
        }
        MethodTracer.o(81665)
    }
}
