/*
 * Forwards reads, skips, marks and resets to an OkHttp body stream, and on close also closes the
 * Response that produced it, so a caller holding only the stream releases both.
 */
package com.zentezo.component.itnet.transport.http

import okhttp3.Response
import java.io.InputStream

/**
 * Wraps an OkHttp body stream and closes the response together with the stream.
 */
class OKHttpInputStreamWrapper(private val okhttpInputStream: InputStream, private val okhttpResponse: Response) :
    InputStream() {
    override fun available(): Int {
        return okhttpInputStream.available()
    }

    /**
     * The body stream is closed first, then the response.
     */
    override fun close() {
        okhttpInputStream.close()
        okhttpResponse.close()
    }

    override fun mark(readlimit: Int) {
        okhttpInputStream.mark(readlimit)
    }

    /**
     * Mark and reset work only when the wrapped body stream supports them.
     */
    override fun markSupported(): Boolean {
        return okhttpInputStream.markSupported()
    }

    override fun read(): Int {
        return okhttpInputStream.read()
    }

    override fun read(b: ByteArray): Int {
        return okhttpInputStream.read(b)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return okhttpInputStream.read(b, off, len)
    }

    override fun reset() {
        okhttpInputStream.reset()
    }

    /**
     * Returns the count the body stream actually skipped, which may be below n.
     */
    override fun skip(n: Long): Long {
        return okhttpInputStream.skip(n)
    }
}
