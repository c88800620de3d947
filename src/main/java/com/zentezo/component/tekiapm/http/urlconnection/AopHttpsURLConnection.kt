/*
 * Wraps an HttpsURLConnection so every call is forwarded to the wrapped connection while a
 * NetWorkMetric is filled in: request method, HTTP code, content type, header and body sizes,
 * timings and error text. The request and response streams it hands out are wrapped in
 * AopOutputStream and AopInputStream, with this object as their listener. Through those callbacks,
 * end of stream, stream errors and failing connection calls all lead to finishConnInstrumentation,
 * which works out the costs and reports the metric. disconnect reports the metric only if nothing
 * has reported it yet.
 */
package com.zentezo.component.tekiapm.http.urlconnection

import android.os.SystemClock
import com.zentezo.component.tekiapm.http.NetWorkMetric
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ProtocolException
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory

/**
 * The superclass is built only so this class has the wrapped connection's URL; its own connection
 * state is never used, because every override reads from or writes to mConnection.
 */
class AopHttpsURLConnection(private val mConnection: HttpsURLConnection, private val metric: NetWorkMetric) : HttpsURLConnection(mConnection.url), IStreamListener {

    companion object {
        private const val TAG = "apm.AopHttpsURLConnection"
    }

    /**
     * Estimated request header bytes. It is overwritten, not added to, each time getReqHeaderSize
     * runs. It is added to sendSize once and then cleared, so a second finish does not count it
     * twice.
     */
    private var sendHeaderSize = 0;
    /**
     * Time from elapsedRealtime at which the response stream was handed out; 0 means no response
     * stream was handed out, and respCost is then reported as 0.
     */
    private var respStart = 0L;
    /**
     * Set once the metric has been reported by this connection.
     */
    private var reported = false
    
    init {
        metric.isHttps = true
    }

    /**
     * Uses the monotonic elapsedRealtime clock in milliseconds. For example, callStart 1000,
     * respStart 1200 and an end at 1500 give respCost 300 and callCost 500. doReport runs before
     * flowReport.
     */
    private fun finishConnInstrumentation() {
        val resEnd = SystemClock.elapsedRealtime()
        metric.respCost = if (respStart > 0L) resEnd - respStart else 0L
        metric.callCost = resEnd - metric.callStart
        metric.sendSize = metric.sendSize + sendHeaderSize

        sendHeaderSize = 0
        reported = true
        metric.doReport()
        metric.flowReport()
    }

    private fun getReqHeaderSize() {
        try {
            // The byte count of the request properties plus a fixed 150. If this fails, the
            // failure is logged and the previous estimate is kept.
            sendHeaderSize = Utils.getByteCount(mConnection.requestProperties) + 150
        } catch (e: Exception) {
            ApmLog.w(TAG, "getReqHeaderSize() try catch Msg: $e")
        }
    }

    /**
     * Returns 0 when the header fields cannot be measured, so the receive size then counts only
     * the body.
     */
    private fun getRespHeaderSize(): Int {
        try {
            return Utils.getByteCount(mConnection.headerFields)
        } catch (e: Exception) {
            ApmLog.w(TAG, "getRespHeaderSize() try catch Msg: $e")
        }
        return 0
    }

    /**
     * Stores the exception text and reports at once; each caller then rethrows the same exception.
     */
    private fun recordException(e: Exception) {
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    private fun updateMetricInfo(concection: HttpsURLConnection = mConnection) {
        // requestMethod and doOutput here go through this class's getters, which read the wrapped
        // connection. A null method is recorded as POST when output is enabled and as GET
        // otherwise.
        metric.method = requestMethod ?: if (doOutput) "POST" else "GET"
    }

    override fun addRequestProperty(field: String?, newValue: String?) {
        mConnection.addRequestProperty(field, newValue)
        // Only a header name of exactly "x-flow-source", with that case, is copied into the
        // metric. setRequestProperty below does the same.
        if ("x-flow-source" == field) {
            metric.flowSource = newValue
        }
    }

    override fun connect() {
        try {
            // The header size is measured before connecting, so properties added after connect are
            // not counted unless a later call measures again.
            getReqHeaderSize()
            mConnection.connect()
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun disconnect() {
        // This is a last chance to report, for example when no stream was read to the end; it runs
        // before the wrapped connection is closed.
        if (!reported) {
            finishConnInstrumentation()
        }
        mConnection.disconnect()
    }

    override fun getAllowUserInteraction(): Boolean {
        return mConnection.allowUserInteraction
    }

    override fun getCipherSuite(): String? {
        return mConnection.cipherSuite
    }

    override fun getConnectTimeout(): Int {
        return mConnection.connectTimeout
    }

    override fun getContent(): Any? {
        try {
            metric.httpCode = mConnection.responseCode
            val content = mConnection.content
            val contentLength = mConnection.contentLength
            // A report is made only when the length is known. An unknown length (-1) leaves
            // reporting to disconnect, and recSize here is the body length without headers.
            if (contentLength >= 0) {
                metric.recSize = contentLength.toLong()
                finishConnInstrumentation()
            }
            return content
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getContent(types: Array<Class<*>>): Any? {
        try {
            metric.httpCode = mConnection.responseCode
            // This overload records the code and method but does not report.
            val content = mConnection.getContent(types)
            updateMetricInfo()
            return content
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getContentEncoding(): String? {
        val result = mConnection.contentEncoding
        updateMetricInfo()
        return result
    }

    override fun getContentLength(): Int {
        val result = mConnection.contentLength
        updateMetricInfo()
        return result
    }

    override fun getContentType(): String? {
        val result = mConnection.contentType
        updateMetricInfo()
        return result
    }

    override fun getDate(): Long {
        val result = mConnection.date
        updateMetricInfo()
        return result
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
        try {
            metric.httpCode = mConnection.responseCode
            // The error stream is wrapped without a listener, so its reads change no metric. On
            // any exception, including a null stream, the raw stream is fetched again and
            // returned.
            return AopInputStream(mConnection.errorStream)
        } catch (e: Exception) {
            // fall back to the unwrapped error stream
        }
        return mConnection.errorStream
    }

    override fun getExpiration(): Long {
        val result = mConnection.expiration
        updateMetricInfo()
        return result
    }

    override fun getHeaderField(pos: Int): String? {
        val result = mConnection.getHeaderField(pos)
        updateMetricInfo()
        return result
    }

    override fun getHeaderField(key: String?): String? {
        val result = mConnection.getHeaderField(key)
        updateMetricInfo()
        return result
    }

    override fun getHeaderFieldDate(field: String?, defaultValue: Long): Long {
        val result = mConnection.getHeaderFieldDate(field, defaultValue)
        updateMetricInfo()
        return result
    }

    override fun getHeaderFieldInt(field: String?, defaultValue: Int): Int {
        val result = mConnection.getHeaderFieldInt(field, defaultValue)
        updateMetricInfo()
        return result
    }

    override fun getHeaderFieldKey(posn: Int): String? {
        val result = mConnection.getHeaderFieldKey(posn)
        updateMetricInfo()
        return result
    }

    override fun getHeaderFields(): MutableMap<String, MutableList<String>>? {
        val result = mConnection.headerFields
        updateMetricInfo()
        return result
    }

    override fun getHostnameVerifier(): HostnameVerifier? {
        return mConnection.hostnameVerifier
    }

    override fun getIfModifiedSince(): Long {
        val result = mConnection.ifModifiedSince
        updateMetricInfo()
        return result
    }

    override fun getInputStream(): InputStream {
        try {
            updateMetricInfo(mConnection)
            metric.httpCode = mConnection.responseCode
            metric.contentType = mConnection.contentType
            val aopInputStream = AopInputStream(mConnection.inputStream)
            // Setting the listener fires onInputStreamStart, which sets respStart, so respCost
            // runs from this point to the end of the stream or an error.
            aopInputStream.streamListener = this
            return aopInputStream
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return mConnection.instanceFollowRedirects
    }

    override fun getLastModified(): Long {
        val result = mConnection.lastModified
        updateMetricInfo()
        return result
    }

    override fun getLocalCertificates(): Array<out Certificate>? {
        return mConnection.localCertificates
    }

    override fun getLocalPrincipal(): Principal? {
        return mConnection.localPrincipal
    }

    override fun getOutputStream(): OutputStream {
        try {
            // The header size is measured again here, because the body may only be opened after
            // all request properties are set.
            getReqHeaderSize()
            // Attaching the listener delivers the wrapper's start callback (onOutputStreamStart).
            val aopOutputStream = AopOutputStream(mConnection.outputStream)
            aopOutputStream.streamListener = this
            return aopOutputStream
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getPeerPrincipal(): Principal? {
        return mConnection.peerPrincipal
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

    override fun getRequestProperties(): MutableMap<String, MutableList<String>>? {
        return mConnection.requestProperties
    }

    override fun getRequestProperty(field: String?): String? {
        return mConnection.getRequestProperty(field)
    }

    override fun getResponseCode(): Int {
        try {
            // The header size is measured before responseCode, which may send the request.
            getReqHeaderSize()
            val result = mConnection.responseCode
            updateMetricInfo()
            return result
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getResponseMessage(): String? {
        try {
            val result = mConnection.responseMessage
            updateMetricInfo()
            return result
        } catch (e: IOException) {
            recordException(e)
            throw e
        }
    }

    override fun getSSLSocketFactory(): SSLSocketFactory? {
        return mConnection.sslSocketFactory
    }

    override fun getServerCertificates(): Array<out Certificate>? {
        // Only a failed peer verification is recorded and reported; the certificates are otherwise
        // passed through unchanged.
        return try {
            mConnection.serverCertificates
        } catch (e: SSLPeerUnverifiedException) {
            recordException(e)
            throw e
        }
    }

    override fun getURL(): URL? {
        return mConnection.url
    }

    override fun getUseCaches(): Boolean {
        return mConnection.useCaches
    }

    override fun onInputStreamComplete(size: Long) {
        // The receive size is the body bytes read plus the measured response header bytes; for
        // example, a 2000-byte body with 300 header bytes gives 2300.
        metric.recSize = size + getRespHeaderSize().toLong()
        finishConnInstrumentation()
    }

    override fun onInputStreamError(size: Long, e: Exception) {
        metric.recSize = size + getRespHeaderSize().toLong()
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    override fun onInputStreamStart() {
        respStart = SystemClock.elapsedRealtime()
    }

    override fun onOutputStreamComplete(size: Long) {
        // This overwrites sendSize with the body byte count but does not report; the header
        // estimate is added when finishing. For example, a 500-byte body with sendHeaderSize 200
        // gives 700.
        metric.sendSize = size
    }

    override fun onOutputStreamError(size: Long, e: Exception) {
        // A write-side error reports at once, without waiting for a response.
        metric.sendSize = size
        metric.errMsg = e.toString()
        finishConnInstrumentation()
    }

    /**
     * The request side records no start time, so nothing is done here.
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

    override fun setHostnameVerifier(v: HostnameVerifier) {
        mConnection.hostnameVerifier = v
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
        // A null method is ignored. The metric takes the method before the wrapped connection
        // accepts it, so if a ProtocolException is thrown, the report carries the rejected method.
        method ?: return
        try {
            metric.method = method
            mConnection.requestMethod = method
        } catch (e: ProtocolException) {
            recordException(e)
            throw e
        }
    }

    override fun setRequestProperty(field: String?, newValue: String?) {
        mConnection.setRequestProperty(field, newValue)
        if ("x-flow-source" == field) {
            metric.flowSource = newValue
        }
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory) {
        mConnection.sslSocketFactory = sf
    }

    override fun setUseCaches(useCaches: Boolean) {
        mConnection.useCaches = useCaches
    }

    override fun toString(): String {
        return mConnection.toString()
    }

    override fun usingProxy(): Boolean {
        return mConnection.usingProxy()
    }
}
