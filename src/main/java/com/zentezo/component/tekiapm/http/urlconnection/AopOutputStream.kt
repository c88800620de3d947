/*
 * Wraps an OutputStream to count the bytes written. It tells its listener when the listener is
 * assigned and reports completion on flush or successful close. A failing close is reported as an
 * error.
 */
package com.zentezo.component.tekiapm.http.urlconnection

import java.io.IOException
import java.io.OutputStream

class AopOutputStream(private val mOutputStream: OutputStream) : OutputStream() {
    /**
     * Counts only writes that the wrapped stream accepted without throwing.
     */
    var count: Long = 0
        private set

    private var writeStart = false

    private var writeEnd = false

    /**
     * No listener can be assigned before construction ends, so the start callback is delivered
     * when one is.
     */
    var streamListener: IStreamListener? = null
        set(value) {
            field = value
            onStreamStart()
        }

    /**
     * Each write clears writeEnd, so every flush after new writes reports again with the running
     * total. For example, writing 100 bytes and flushing reports 100; writing 50 more and flushing
     * reports 150.
     */
    private fun onStreamComplete() {
        if (!writeEnd) {
            writeEnd = true
            streamListener?.onOutputStreamComplete(count)
        }
    }

    private fun onStreamError(e: Exception) {
        if (!writeEnd) {
            writeEnd = true
            streamListener?.onOutputStreamError(count, e)
        }
    }

    private fun onStreamStart() {
        // Unlike the input stream, assigning null does not use up the start callback.
        if (streamListener == null) return
        if (!writeStart) {
            writeStart = true
            streamListener?.onOutputStreamStart()
        }
    }

    override fun close() {
        try {
            // Completion is reported only after the wrapped stream has closed without error.
            mOutputStream.close()
            onStreamComplete()
        } catch (e: IOException) {
            onStreamError(e)
            throw e
        }
    }

    override fun flush() {
        mOutputStream.flush()
        onStreamComplete()
    }

    override fun write(oneBytet: Int) {
        // A write that throws is not counted and does not trigger the error callback.
        writeEnd = false
        mOutputStream.write(oneBytet)
        count++
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        writeEnd = false
        mOutputStream.write(buffer)
        count += buffer.size.toLong()
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        writeEnd = false
        mOutputStream.write(buffer, offset, count)
        this.count += count.toLong()
    }
}
