/*
 * Throttles an OkHttp upload by giving the wrapped body a sink whose byte-array, UTF-8 and
 * whole-source writes all go through write(Buffer, Long), which paces output with a one-second
 * fixed window. The window state lives in the sink, and writeTo builds a new sink on each call, so
 * the budget starts fresh for every write pass.
 */
package com.dorvinia.cylavik.lzlogan.upload.http

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Source

/**
 * 限速请求体 — 包装一个 RequestBody，在写出数据时做流量控制。
 *
 * 使用固定窗口限流算法：
 * 跟踪每秒窗口内已写入的字节数，写入前检查是否超过 maxBytesPerSecond。
 * 如果超过，sleep 剩余时间以等待窗口重置。
 *
 * @param delegate 原始请求体
 * @param maxBytesPerSecond 最大字节数/秒
 */
class RateLimitedRequestBody(
    private val delegate: RequestBody,
    private val maxBytesPerSecond: Long
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val throttledSink = ThrottledSink(sink, maxBytesPerSecond)
        delegate.writeTo(throttledSink)
    }

    private class ThrottledSink(
        private val delegate: BufferedSink,
        private val maxBytesPerSecond: Long
    ) : BufferedSink by delegate {

        /**
         * Start time and byte count of the current one-second window; only write(Buffer, Long)
         * reads or resets them.
         */
        private var windowStart: Long = System.currentTimeMillis()
        private var bytesInWindow: Long = 0

        override fun write(source: ByteArray): BufferedSink = write(source, 0, source.size)

        /**
         * Copies the range into a temporary Buffer so the bytes take the throttled path instead of
         * going straight to the delegate.
         */
        override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
            val buffer = Buffer().write(source, offset, byteCount)
            write(buffer, buffer.size)
            return this
        }

        override fun writeUtf8(string: String): BufferedSink {
            val buffer = Buffer().writeUtf8(string)
            write(buffer, buffer.size)
            return this
        }

        override fun writeAll(source: Source): Long {
            var total = 0L
            while (true) {
                val buffer = Buffer()
                // Reads at most 8192 bytes per pass, so a large source is throttled in chunks; -1
                // marks the end of the source.
                val read = source.read(buffer, 8192L)
                if (read == -1L) break
                write(buffer, read)
                total += read
            }
            return total
        }

        override fun write(source: Buffer, byteCount: Long) {
            var remaining = byteCount
            while (remaining > 0) {
                val now = System.currentTimeMillis()
                // A window older than 1000 ms is reset only here, at the top of each pass.
                if (now - windowStart >= 1000) {
                    bytesInWindow = 0
                    windowStart = now
                }
                // Remaining budget in this window; e.g. with a limit of 1000, 800 bytes already
                // written and 500 pending, 200 go out now and the rest waits for a sleep.
                val canWrite = minOf(remaining, maxBytesPerSecond - bytesInWindow)
                if (canWrite > 0) {
                    delegate.write(source, canWrite)
                    bytesInWindow += canWrite
                    remaining -= canWrite
                }
                if (remaining > 0) {
                    // Sleeps until the current window ends; e.g. a limit of 1000 and 2500 bytes
                    // writes 1000, 1000 and 500 across three windows.
                    val sleepTime = 1000 - (System.currentTimeMillis() - windowStart)
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            throw IOException("Upload interrupted", e)
                        }
                    }
                }
            }
        }
    }
}
