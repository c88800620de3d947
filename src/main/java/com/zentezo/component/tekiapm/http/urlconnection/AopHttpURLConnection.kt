/*
 * Wraps an HttpURLConnection so that every setting and query is passed to it while a NetWorkMetric
 * is filled in with the method, status code, content type, flow source, byte counts, timings and
 * any error. Request header size is estimated before the connection opens. The body streams are
 * wrapped in AopOutputStream and AopInputStream, which call back into this class through
 * IStreamListener. The end of the response body, a stream error or an IOException from the
 * connection computes the costs and reports the metric. Calling disconnect reports only when
 * nothing has set the reported flag yet.
 */
package com.zentezo.component.tekiapm.http.urlconnection

import android.os.SystemClock
import com.zentezo.component.tekiapm.http.NetWorkMetric
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.security.Permission

/**
 * 对HttpURLConnection的封装
 */

class AopHttpURLConnection(private val mConnection: HttpURLConnection, private val metric: NetWorkMetric) :
    HttpURLConnection(
        mConnection.url
    ),
    IStreamListener {

    /**
     * Estimated request header bytes. It is added to metric.sendSize when a report is made, then
     * reset to 0, so a later report adds it again only if it has been measured again.
     */
    private var sendHeaderSize = 0
    /**
     * Time at which the response body started to be read. It stays 0 until onInputStreamStart
     * runs, and while it is 0 respCost is left unchanged.
     */
    private var respStart = 0L
    /**
     * Set by every report, but read only by disconnect, so that disconnect does not report again
     * after an earlier report.
     */
    private var reported = false

    init {
        // Marks the shared metric as non-HTTPS as soon as the wrapper is built.
        metric.run {
            isHttps = false
        }
    }

    private fun finishConnInstrumentation() {
        // Worked example: callStart 900, respStart 1000 and now 1250 give respCost 250 and
        // callCost 350.
        val now = SystemClock.elapsedRealtime()
        if (respStart > 0) {
            metric.respCost = now - respStart
        }
        metric.callCost = now - metric.callStart

        // By now sendSize may already hold the body size from onOutputStreamComplete, and the
        // header estimate is added on top. For example, a 2048-byte body with 300 header bytes
        // gives 2348.
        metric.sendSize += sendHeaderSize
        sendHeaderSize = 0

        reported = true
        metric.doReport()
        metric.flowReport()
    }

    private fun getReqHeaderSize() {
        try {
            val requestProperties = mConnection.requestProperties
            // Adds a fixed 150 bytes to the counted header bytes. If reading fails, the warning is
            // logged and the previous estimate is kept.
            sendHeaderSize = Utils.getByteCount(requestProperties) + 150
        } catch (e: Exception) {
            ApmLog.w("apm.AopHttpURLConnection", "getReqHeaderSize() try catch Msg: $e")
        }
    }

    private fun getRespHeaderSize(): Int {
        var size = 0
        try {
            val headerFields = mConnection.headerFields
            // Returns 0 when the header fields can't be read.
            size = Utils.getByteCount(headerFields)
        } catch (e: Exception) {
            ApmLog.w("apm.AopHttpURLConnection", "getRespHeaderSize() try catch Msg: $e")
        }
        return size
    }

    private fun recordException(e: Exception) {
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    private fun updateMetricInfo() {
        // Falls back to POST or GET, chosen by doOutput, only when the connection reports no
        // method.
        metric.method = getRequestMethod() ?: if (this.doOutput) {
            "POST"
        } else {
            "GET"
        }
    }

    override fun addRequestProperty(field: String?, newValue: String?) {
        mConnection.addRequestProperty(field, newValue)
        // The header name must match exactly, because the comparison is case-sensitive, before its
        // value is copied into the metric.
        if ("x-flow-source" == field) {
            metric.flowSource = newValue
        }
    }

    override fun connect() {
        try {
            // Measured before connecting, because URLConnection.getRequestProperties throws
            // IllegalStateException once connected. The catch in getReqHeaderSize covers that
            // case.
            getReqHeaderSize()
            mConnection.connect()
        } catch (e: IOException) {
            // The failure is reported with its message and then rethrown, so the caller still gets
            // the same exception.
            recordException(e)
            throw e
        }
    }

    override fun disconnect() {
        // Reports before the underlying connection is closed, unless already reported.
        if (!reported) {
            finishConnInstrumentation()
        }
        mConnection.disconnect()
    }

    override fun getAllowUserInteraction(): Boolean {
        return mConnection.allowUserInteraction
    }

    override fun getConnectTimeout(): Int {
        return mConnection.connectTimeout
    }

    override fun getContent(): Any? {
        val content: Any
        try {
            // The status code is stored first, so it is in the metric even if reading the content
            // fails.
            metric.httpCode = mConnection.responseCode
            content = mConnection.content
        } catch (e: IOException) {
            recordException(e)
            throw e
        }

        val contentLength = mConnection.contentLength
        // Reports only when the length is known. A value of -1 means the size is unknown, so no
        // report is made here. For example, a Content-Length of 512 sets recSize to 512 and
        // reports.
        if (contentLength >= 0) {
            metric.recSize = contentLength.toLong()
            finishConnInstrumentation()
        }
        return content
    }

    override fun getContent(types: Array<out Class<*>>): Any? {
        val content: Any
        try {
            metric.httpCode = mConnection.responseCode
            content = mConnection.getContent(types)
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
        // Unlike the no-argument overload, this one never reports. It only refreshes the method.
        updateMetricInfo()
        return content
    }

    override fun getContentEncoding(): String? {
        val contentEncoding = mConnection.contentEncoding
        // Each header getter calls the connection first and then refreshes metric.method, so the
        // metric follows the method the connection is using.
        updateMetricInfo()
        return contentEncoding
    }

    override fun getContentLength(): Int {
        val contentLength = mConnection.contentLength
        updateMetricInfo()
        return contentLength
    }

    override fun getContentType(): String? {
        val contentType = mConnection.contentType
        updateMetricInfo()
        return contentType
    }

    override fun getDate(): Long {
        val date = mConnection.date
        updateMetricInfo()
        return date
    }

    override fun getDefaultUseCaches(): Boolean {
        return mConnection.defaultUseCaches
    }

    override fun getDoInput(): Boolean {
        return mConnection.doInput
    }

    override fun getDoOutput(): Boolean {
        return mConnection.doOutput
    }

    override fun getErrorStream(): InputStream? {
        return try {
            metric.httpCode = mConnection.responseCode
            // The error stream gets no streamListener, so reading it never triggers a report. On
            // any exception, the raw error stream is returned instead.
            AopInputStream(mConnection.errorStream)
        } catch (e: Exception) {
            mConnection.errorStream
        }
    }

    override fun getExpiration(): Long {
        val expiration = mConnection.expiration
        updateMetricInfo()
        return expiration
    }

    override fun getHeaderField(key: String?): String? {
        val headerField = mConnection.getHeaderField(key)
        updateMetricInfo()
        return headerField
    }

    override fun getHeaderField(pos: Int): String? {
        val headerField = mConnection.getHeaderField(pos)
        updateMetricInfo()
        return headerField
    }

    override fun getHeaderFieldDate(field: String?, defaultValue: Long): Long {
        val headerFieldDate = mConnection.getHeaderFieldDate(field, defaultValue)
        updateMetricInfo()
        return headerFieldDate
    }

    override fun getHeaderFieldInt(field: String?, defaultValue: Int): Int {
        val headerFieldInt = mConnection.getHeaderFieldInt(field, defaultValue)
        updateMetricInfo()
        return headerFieldInt
    }

    override fun getHeaderFieldKey(posn: Int): String? {
        val headerFieldKey = mConnection.getHeaderFieldKey(posn)
        updateMetricInfo()
        return headerFieldKey
    }

    override fun getHeaderFields(): Map<String, List<String>>? {
        val headerFields = mConnection.headerFields
        updateMetricInfo()
        return headerFields
    }

    override fun getIfModifiedSince(): Long {
        val ifModifiedSince = mConnection.ifModifiedSince
        updateMetricInfo()
        return ifModifiedSince
    }

    override fun getInputStream(): InputStream {
        val inputStream: InputStream
        try {
            // Method, status code and content type are recorded before the body stream is opened.
            updateMetricInfo()
            metric.httpCode = mConnection.responseCode
            metric.contentType = mConnection.contentType

            val innerInputStream = mConnection.inputStream
            inputStream = AopInputStream(innerInputStream)
            // Registers this connection so that the end of the body or a read error calls back
            // into the listener methods below.
            inputStream.streamListener = this
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
        return inputStream
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return mConnection.instanceFollowRedirects
    }

    override fun getLastModified(): Long {
        val lastModified = mConnection.lastModified
        updateMetricInfo()
        return lastModified
    }

    override fun getOutputStream(): OutputStream {
        var outstream: OutputStream
        try {
            getReqHeaderSize()
            outstream = mConnection.outputStream
            // A NullPointerException is not an IOException, so it passes through the catch below
            // without being recorded.
            if (outstream == null) {
                throw NullPointerException("mOutputStream")
            }
            val writeStream = AopOutputStream(outstream)
            writeStream.streamListener = this
            outstream = writeStream
        } catch (e: IOException) {
            recordException(e)
            throw e
        }

        return outstream
    }

    override fun getPermission(): Permission? {
        return mConnection.permission
    }

    override fun getReadTimeout(): Int {
        return mConnection.readTimeout
    }

    override fun getRequestMethod(): String? {
        return mConnection.requestMethod
    }

    override fun getRequestProperties(): Map<String, List<String>>? {
        return mConnection.requestProperties
    }

    override fun getRequestProperty(field: String?): String? {
        return mConnection.getRequestProperty(field)
    }

    override fun getResponseCode(): Int {
        val code: Int
        try {
            // Header size is measured before reading the code, because reading the response code
            // makes the connection send the request.
            getReqHeaderSize()
            code = mConnection.responseCode
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
        updateMetricInfo()
        return code
    }

    override fun getResponseMessage(): String? {
        val msg: String
        try {
            msg = mConnection.responseMessage
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
        updateMetricInfo()
        return msg
    }

    override fun getURL(): URL? {
        return mConnection.url
    }

    override fun getUseCaches(): Boolean {
        return mConnection.useCaches
    }

    override fun onInputStreamComplete(size: Long) {
        // recSize is the body bytes read plus the response header bytes. For example, 4000 plus
        // 350 gives 4350.
        metric.recSize = size + getRespHeaderSize()
        finishConnInstrumentation()
    }

    override fun onInputStreamError(size: Long, e: Exception) {
        metric.recSize = size + getRespHeaderSize()
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    override fun onInputStreamStart() {
        // Starts the clock for respCost, which is closed in finishConnInstrumentation.
        respStart = SystemClock.elapsedRealtime()
    }

    override fun onOutputStreamComplete(size: Long) {
        // Only stores the body size. The report waits for the response side, an error or
        // disconnect.
        metric.sendSize = size
    }

    override fun onOutputStreamError(size: Long, e: Exception) {
        metric.sendSize = size
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    /**
     * No timing is kept for the start of the request body.
     */
    override fun onOutputStreamStart() {
    }

    override fun setAllowUserInteraction(newValue: Boolean) {
        mConnection.allowUserInteraction = newValue
    }

    override fun setChunkedStreamingMode(chunkLength: Int) {
        mConnection.setChunkedStreamingMode(chunkLength)
    }

    override fun setConnectTimeout(timeout: Int) {
        mConnection.connectTimeout = timeout
    }

    override fun setDefaultUseCaches(newValue: Boolean) {
        mConnection.defaultUseCaches = newValue
    }

    override fun setDoInput(newValue: Boolean) {
        mConnection.doInput = newValue
    }

    override fun setDoOutput(newValue: Boolean) {
        mConnection.doOutput = newValue
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        mConnection.setFixedLengthStreamingMode(contentLength)
    }

    override fun setFixedLengthStreamingMode(contentLength: Long) {
        mConnection.setFixedLengthStreamingMode(contentLength)
    }

    override fun setIfModifiedSince(newValue: Long) {
        mConnection.ifModifiedSince = newValue
    }

    override fun setInstanceFollowRedirects(followRedirects: Boolean) {
        mConnection.instanceFollowRedirects = followRedirects
    }

    override fun setReadTimeout(timeout: Int) {
        mConnection.readTimeout = timeout
    }

    override fun setRequestMethod(method: String?) {
        try {
            // A null method changes neither the metric nor the connection. A ProtocolException
            // from the connection is recorded and rethrown.
            if (method == null) {
                return
            }
            metric.method = method
            mConnection.requestMethod = method
        } catch (e: ProtocolException) {
            recordException(e)
            throw e
        }
    }

    override fun setRequestProperty(field: String?, newValue: String?) {
        mConnection.setRequestProperty(field, newValue)
        // Same exact, case-sensitive match as in addRequestProperty, but this replaces the value
        // rather than adding to it.
        if ("x-flow-source" == field) {
            metric.flowSource = newValue
        }
    }

    override fun setUseCaches(paramBoolean: Boolean) {
        mConnection.useCaches = paramBoolean
    }

    override fun toString(): String {
        // Delegates so that logs show the wrapped connection rather than the wrapper.
        return mConnection.toString()
    }

    override fun usingProxy(): Boolean {
        return mConnection.usingProxy()
    }
}
