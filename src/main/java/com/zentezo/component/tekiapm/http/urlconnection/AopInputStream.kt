/*
 * Wraps an InputStream to count the bytes read or skipped. It tells its listener once when the
 * listener is first assigned and once when reading ends. Reading ends at the end of the stream, on
 * close, or when an IOException is thrown, whichever comes first. endRead makes sure that
 * completion and error together fire at most once.
 */
package com.zentezo.component.tekiapm.http.urlconnection

import java.io.IOException
import java.io.InputStream

class AopInputStream(private val mInputStream: InputStream) : InputStream() {
    private var mSize: Long = 0
    private var endRead = false
    private var startRead = false

    /**
     * Assigning a listener fires the start callback. The first assignment, even of null, uses it
     * up, so a later assignment gets no start call.
     */
    var streamListener: IStreamListener? = null
        set(value) {
            field = value
            onStreamStart()
        }

    private fun onStreamComplete() {
        if (!endRead) {
            endRead = true
            streamListener?.onInputStreamComplete(mSize)
        }
    }

    private fun onStreamError(e: Exception) {
        if (!endRead) {
            endRead = true
            streamListener?.onInputStreamError(mSize, e)
        }
    }

    private fun onStreamStart() {
        if (!startRead) {
            startRead = true
            streamListener?.onInputStreamStart()
        }
    }

    override fun available(): Int {
        return mInputStream.available()
    }

    override fun close() {
        // Completion is reported with the bytes counted so far, even if the stream was not read to
        // the end, and before the wrapped stream is closed.
        onStreamComplete()
        mInputStream.close()
    }

    override fun mark(readlimit: Int) {
        // When marks are not supported, mark and reset do nothing instead of throwing. reset does
        // not rewind mSize, so bytes read again are counted again.
        if (!markSupported()) {
            return
        }
        mInputStream.mark(readlimit)
    }

    override fun markSupported(): Boolean {
        return mInputStream.markSupported()
    }

    override fun read(): Int {
        try {
            val read = mInputStream.read()
            // A result of -1 marks the end of the stream; any byte value from 0 to 255 adds one to
            // the count.
            if (read >= 0) {
                mSize++
            } else {
                onStreamComplete()
            }
            return read
        } catch (e: IOException) {
            onStreamError(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray): Int {
        try {
            val read = mInputStream.read(b)
            if (read >= 0) {
                mSize += read.toLong()
            } else {
                onStreamComplete()
            }
            return read
        } catch (e: IOException) {
            onStreamError(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, offset: Int, length: Int): Int {
        try {
            val read = mInputStream.read(b, offset, length)
            if (read >= 0) {
                mSize += read.toLong()
            } else {
                onStreamComplete()
            }
            return read
        } catch (e: IOException) {
            onStreamError(e)
            throw e
        }
    }

    override fun reset() {
        if (!markSupported()) {
            return
        }
        mInputStream.reset()
    }

    override fun skip(length: Long): Long {
        try {
            val skip = mInputStream.skip(length)
            // A skip returning 0 is not treated as end of stream, since more data may still
            // follow.
            if (skip > 0L) {
                mSize += skip
            } else if (skip < 0L) {
                onStreamComplete()
            }
            return skip
        } catch (e: IOException) {
            onStreamError(e)
            throw e
        }
    }
}
