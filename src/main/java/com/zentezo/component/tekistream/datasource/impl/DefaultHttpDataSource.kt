/*
 * Streams a byte range of an HTTP resource over HttpURLConnection. open checks its arguments,
 * closes any earlier connection, then internalOpen sends a Range request, rejects bad status codes
 * and content types, works out the total size and the bytes left to read, and skips leading bytes
 * when a 200 reply carries the whole body. read then takes at most the remaining bytes from that
 * stream. Failures from both are reported to the callback and returned as false or -2. close
 * clears the stream, the connection and the count, so open must come before read.
 */
package com.zentezo.component.tekistream.datasource.impl

import android.net.Uri

import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection
import com.zentezo.component.tekistream.datasource.BaseDataSource
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.getRangeRequestStr
import com.zentezo.component.tekistream.datasource.exception.HttpDataSourceException
import com.zentezo.component.tekistream.datasource.exception.IllegalContentTypeException
import com.zentezo.component.tekistream.datasource.exception.InvalidResponseCodeException
import com.zentezo.component.tekistream.datasource.exception.OutOfRangeException
import com.zentezo.component.tekistream.utils.TekiStreamLog

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import kotlin.math.min

/**
 * 网络数据读取实现
 */
class DefaultHttpDataSource(
    url: String,
    dataSourceCallback: DataSourceCallback?,
    strategy: DataSourceStrategy
) : BaseDataSource(url, dataSourceCallback, strategy) {

    companion object {
        private const val TAG = "DefaultHttpDataSource"
        /**
         * Matches "bytes start-end/total"; only groups 1 and 2 are used, and group 3 (the total)
         * is ignored.
         */
        private val CONTENT_RANGE_HEADER = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$")
    }

    /**
     * Total resource size set by internalOpen; null before the first open or when the length is
     * unknown.
     */
    private var contentLength: Long? = null

    private var connection: HttpURLConnection? = null

    private var inputStream: InputStream? = null

    /**
     * Response headers with entries that have a null key or null value dropped.
     */
    private var responseHeaders: Map<String, MutableList<String>>? = null

    /**当前链接未读取字节数*/
    private var bytesRemaining: Long = -1L


    init {
        this.dataSourceCallback = dataSourceCallback
    }

    /**
     * Reports a negative start or a blank URL to the callback and returns false rather than
     * throwing.
     */
    private fun checkArgs(range: Range): Boolean {
        if (range.start < 0) {
            val errorMsg = "illegal range ${range.start} < 0"
            dataSourceCallback?.onErrorOccurred(
                HttpDataSourceException(
                    message = errorMsg
                )
            )
            return false
        }
        if (originUrl.isBlank()) {
            dataSourceCallback?.onErrorOccurred(
                HttpDataSourceException(
                    message = "url is blank"
                )
            )
            return false
        }
        return true
    }

    private fun internalOpen(range: Range): Long {
        // Any connection failure, such as a malformed URL or a non-HTTP cast, is wrapped so open
        // can catch it.
        var connectionResult = try {
            makeConnection(range)
        } catch (e: Exception) {
            throw HttpDataSourceException(cause = e)
        }
        // Stored before the status checks so that close can still disconnect when one of them
        // throws.
        this.connection = connectionResult
        if (connectionResult == null) {
            return -1L
        }
        var responseCode: Int
        var responseMessage: String?
        try {
            responseCode = connectionResult.responseCode
        } catch (e: Exception) {
            throw HttpDataSourceException(cause = e)
        }
        try {
            responseMessage = connectionResult.responseMessage
        } catch (e: Exception) {
            throw HttpDataSourceException(cause = e)
        }
        val headerFields = connectionResult.headerFields
        val map = mutableMapOf<String, MutableList<String>>()
        headerFields.entries.forEach { entry ->
            entry.key?.let { key ->
                entry.value?.let { value ->
                    map[key] = value
                }
            }
        }
        responseHeaders = map
        // Check for a valid response code.
        if (responseCode !in 200..299) {
            // 416 means the requested start lies beyond the resource; every other non-2xx code
            // becomes InvalidResponseCodeException.
            if (responseCode == 416) {
                throw OutOfRangeException(originUrl, range)
            }
            throw InvalidResponseCodeException(originUrl, responseCode, responseMessage!!)
        }
        // Check for a valid content type.
        val contentType = connectionResult.contentType
        // Substring match: a rejected entry "text/html" also matches "text/html; charset=utf-8". A
        // null content type is never rejected.
        val matchType =
            strategy.rejectedContentType.firstOrNull { contentType?.contains(it) == true }
        if (matchType != null) {
            throw IllegalContentTypeException(originUrl, contentType)
        }
        // Determine the length from the Content-Length header. This may be negative,
        // indicating that the length is unknown.
        // A 200 response to a request with a nonzero start carries the whole body from byte zero.
        val bytesToSkip = if (responseCode == 200 && range.start != 0L) range.start else 0L
        // Calls the private header-parsing overload, not the public getter.
        var bytesToRead: Long = getContentLength(connectionResult)
        // A 200 reply to a request from 1000 with Content-Length 5000 leaves 4000 bytes after the
        // skip.
        if (bytesToRead >= 0L) bytesToRead -= bytesToSkip
        // The body read from here starts at range.start, so this is the total resource size: a
        // request from 1000 with a 500-byte body gives 1500. If the length is unknown (-1), the
        // total is left unknown.
        contentLength = if (bytesToRead < 0L) null else range.start + bytesToRead
        // Determine the length of the data to be read.
        bytesToRead =
            if (range.end == null) {
                if (bytesToRead != -1L) bytesToRead else -1L
            } else {
                // With an end, the count comes from the range alone: start 100 and end 600 give
                // 500, whatever the headers say.
                range.end-range.start
            }
        // Stays -1 when there is no end and the length is unknown, so open then returns false and
        // read refuses to read.
        bytesRemaining = bytesToRead
        TekiStreamLog.d(TAG, "bytesRemaining = $bytesRemaining")
        try {
            inputStream = connectionResult.inputStream
            // EOFException from a short body is an IOException, so it is wrapped here too.
            inputStream?.let { skipFully(it, bytesToSkip) }
        } catch (e: IOException) {
            throw HttpDataSourceException(cause = e)
        }
        // Signalled only after the stream has been positioned at range.start.
        dataSourceCallback?.onReadyRead()
        return bytesRemaining
    }

    private fun makeConnection(range: Range): HttpURLConnection {
        val urlConnection = TekiUrlConnection.openConnection(URL(originUrl)) as HttpURLConnection
        urlConnection.apply {
            setRequestProperty("Range", range.getRangeRequestStr())
            requestMethod = "GET"
            setRequestProperty("Connection", "Keep-Alive")
            connectTimeout = strategy.connectTimeout
            readTimeout = strategy.readTimeout
            setRequestProperty("User-agent", strategy.userAgent)
            strategy.extraRequestProperties.entries.forEach {
                setRequestProperty(it.key, it.value)
            }

            // Sends the request; the status and headers are read afterwards in internalOpen.
            connect()
        }
        return urlConnection
    }

    /**
     * Returns 0 for a zero-length request before any state check, -1 once the expected bytes are
     * used up, and throws if the stream ends early.
     */
    private fun readInternal(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        }
        if (this.bytesRemaining == -1L || inputStream == null) {
            throw HttpDataSourceException(message = "open connection failed")
        }
        if (bytesRemaining == 0L) {
            dataSourceCallback?.onEndEncountered()
            return -1
        }

        var bytesRead : Int
        // Caps the read at the bytes left, so it never reads past the range; the result fits in
        // Int because readLength is an Int.
        val bytesToRead = min(bytesRemaining, readLength.toLong()).toInt()
        bytesRead =
            inputStream?.read(buffer, offset, bytesToRead) ?: throw HttpDataSourceException(
                message = "null input stream, offset=$offset, len=$bytesToRead"
            )
        if (bytesRead == -1) {
            dataSourceCallback?.onEndEncountered()
            // The stream ended while bytesRemaining was still above zero, so the body is shorter
            // than expected.
            throw EOFException()
        }
        bytesRemaining -= bytesRead.toLong()
        return bytesRead
    }

    /**
     * Each step is null-checked, so calling close twice or before open has no effect.
     */
    override fun close() {
        TekiStreamLog.i(TAG, "close")
        try {
            inputStream?.close()
        } catch (e: Exception) {
            // The stream is discarded anyway.
        } finally {
            inputStream = null
            // Resetting to -1 makes read fail until the next successful open.
            bytesRemaining = -1
            try {
                connection?.disconnect()
            } catch (e: Exception) {
                TekiStreamLog.e(TAG, e.message ?: "", e)
            }
            connection = null
        }
    }

    override fun getContentLength(): Long? {
        return this.contentLength
    }


    override fun getResponseHeaders(): Map<String, MutableList<String>>? {
        return responseHeaders
    }


    override fun getUrl(): String {
        // Before any connection exists, this yields the original URL.
        return connection?.url?.toString() ?: originUrl
    }

    /**
     * Closes first so that reopening drops the old stream; true only when the remaining count is
     * known (0 or more).
     */
    override fun open(range: Range): Boolean {
        if (!checkArgs(range)) {
            return false
        }
        close()
        try {
            return internalOpen(range) >= 0L
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, e.message ?: "", e)
            dataSourceCallback?.onErrorOccurred(e)
            return false
        }
    }

    /**
     * Results: a byte count, 0 for a zero-length request, -1 at end, -2 after an exception that
     * was passed to the callback.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        try {
            return readInternal(buffer, offset, readLength)
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, e.message ?: "", e)
            dataSourceCallback?.onErrorOccurred(e)
            // Read failed with an exception.
            return -2
        }
    }


    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
        this.dataSourceCallback = dataSourceCallback
    }

    /**
     * Uses Content-Length, or the length derived from Content-Range when that header is missing.
     * Example: "bytes 100-599/1000" gives 599-100+1 = 500; if Content-Length says 400, the larger
     * value, 500, wins. An unparsable value leaves -1.
     */
    private fun getContentLength(connection: HttpURLConnection): Long {
        val contentLengthHeader = connection.getHeaderField("Content-Length")
        var contentLengthValue: Long = try {
            if (contentLengthHeader.isNullOrBlank()) -1
            else contentLengthHeader.toLong()
        } catch (e: NumberFormatException) {
            TekiStreamLog.e(TAG,  "Unexpected Content-Length [$contentLengthHeader]")
            -1L
        }
        val contentRangeHeader = connection.getHeaderField("Content-Range")
        if (!contentRangeHeader.isNullOrBlank()) {
            val matcher = CONTENT_RANGE_HEADER.matcher(contentRangeHeader)
            if (matcher.find()) {
                try {
                    val contentLengthFromRange =
                        matcher.group(2)?.toLong()?.let { rangeTail ->
                            val rangeHead = (matcher.group(1)?.toLong() ?: 0)
                            rangeTail - rangeHead + 1
                        }
                    // A negative value here means Content-Length was missing or could not be
                    // parsed.
                    if (contentLengthValue < 0) {
                        // Fall back to the length calculated from the Content-Range header.
                        contentLengthValue = contentLengthFromRange ?: contentLengthValue
                    } else if (contentLengthValue != contentLengthFromRange) {
                        // If there is a discrepancy between the Content-Length and Content-Range headers,
                        // assume the one with the larger value is correct.
                        TekiStreamLog.w(TAG,
                            "Inconsistent headers [$contentLengthHeader] [$contentRangeHeader]"
                        )
                        contentLengthValue =
                            contentLengthFromRange?.coerceAtLeast(contentLengthValue)
                            ?: contentLengthValue
                    }
                } catch (e: NumberFormatException) {
                    TekiStreamLog.e(TAG, "Unexpected Content-Range [$contentRangeHeader]")
                }
            }
        }
        return contentLengthValue
    }

    /**
     * A URL set on the factory takes precedence over the Uri passed to create.
     */
    class DefaultHttpDataSourceFactory : BaseDataSource.BaseFactory() {
        override fun create(uri: Uri): DataSource {
            return DefaultHttpDataSource(
                url ?: uri.toString(),
                dataSourceCallback,
                strategy
            )
        }
    }

}

/**
 * Reads and drops count bytes of the stream; an end of stream before that throws EOFException.
 */
internal fun skipFully(stream: InputStream, count: Long) {
    // Reads and discards the bytes in chunks instead of calling InputStream.skip. A count of 10000
    // reads at most 4096, 4096 and 1808 bytes. A count of zero or less reads nothing.
    val skipBuffer = ByteArray(4096)
    var left = count
    while (left > 0) {
        // The length asked for is never more than the bytes still to skip, so it never consumes
        // bytes past count.
        val read = stream.read(skipBuffer, 0, min(left, skipBuffer.size.toLong()).toInt())
        if (read == -1) throw EOFException()
        left -= read
    }
}
