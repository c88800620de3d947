/*
 * Builds one HTTP request for the upload transport: a header map, a sorted query map, a body and a
 * request date, all exposed through the IRequest getters. Construction fills the default headers
 * and the names of headers to sign, then fluent setters adjust host, path, body, type and query
 * before sign() asks the ISign service for an Authorization header. Query keys sit in a TreeMap,
 * so the encoded query string always comes out in ascending key order. Fields below the marked
 * line carry the chunk offset, size and voucher for callers and are never written into headers.
 */
package com.zentezo.component.itnet.upload.common

import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.sign.ISign
import com.zentezo.component.itnet.upload.sign.SignService
import com.zentezo.component.itnet.upload.transport.IRequest
import com.zentezo.component.itnet.upload.utils.EncodeUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SortedSet
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet

class UploadRequest(method: IRequest.Method?, host: String?,
                    path: String?,
                    signService: ISign?) :
    IRequest {

    companion object {
        private val TAG = tag + ".UploadRequest"
        private const val CONTENT_TYPE = "Content-Type"
        private const val SHA256 = "x-amz-content-sha256"

        private const val CONTENT_LENGTH = "Content-Length"
    }

    /**
     * http请求信息
     */
    var header: MutableMap<String, String> = LinkedHashMap()

    var requestMethod: IRequest.Method? = null

    var host: String? = null

    var path: String? = null

    var queryParams: TreeMap<String, String> = TreeMap()

    /**
     * Set only through setAppId; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appId: String

    var hostAPP: String? = null

    var data: ByteArray? = null

    var mediaType: String? = null

    // 外层需要参数
    var fileInfo: FileInfo? = null

    // 签名服务
    var signService: ISign? = null

    /**
     * Lower-case names of headers to include in the signature; the TreeSet keeps them sorted and
     * ignores repeats.
     */
    var signHeader: SortedSet<String> = TreeSet<String>()
    /**
     * Must stay declared above init, because init formats X-Amz-Date from it and would otherwise
     * read an unset field and fail.
     */
    var date = Date(NtpTime.nowForce())

    //----------------------- 以下数据不参与签名 -----------------------//

    // 当前分片大小
    var uploadSize: Int = 0

    // 当前块文件上传起始位置
    var uploadOffset: Long = 0

    // 会话凭证 当前的token
    var voucher: SessionVoucher? = null

    /**
     * Property initializers run before this block; the Host header starts empty and is filled
     * from the host argument through setHost further down.
     */
    init {
        // Placeholder until the host argument is applied below
        header["Host"] = this.host ?: ""
        // Defaults for an empty body; setData, setFileInfo, setContentType and setContentLength
        // overwrite these entries in place, so the map keeps its insertion order.
        header[CONTENT_LENGTH] = "0"
        header[CONTENT_TYPE] = "text/html; charset=UTF-8"
        header[SHA256] = "UNSIGNED-PAYLOAD"
        header["x-flow-source"] = "ITNet-Upload"
        // Stamped from date in UTC as eight date digits, "T", six time digits and "Z". Assigning
        // date directly leaves this header stale, so setDate is the way to change it.
        header["X-Amz-Date"] = getUTCRequestDate("yyyyMMdd'T'HHmmss'Z'")
        signHeader.add("host")
        signHeader.add("content-type")
        signHeader.add("content-length")
        signHeader.add("x-amz-content-sha256")
        signHeader.add("x-amz-date")
        requestMethod = method
        this.host = host
        // Replaces the empty Host placeholder with the host argument, with any scheme removed.
        host?.let { setHost(it) }
        this.path = path
        this.signService = signService
    }

    /**
     * With every argument null, the Host header stays empty and getMethod falls back to POST until
     * setters run.
     */
    constructor() : this(null, null, null, null)

    constructor(service: SignService) : this(null, null, null, service) {

    }

    /**
     * Adds the name exactly as given; the set is case-sensitive, so "Host" would sit beside the
     * default "host".
     */
    override fun addSignHeader(header: String) {
        signHeader.add(header)
    }

    fun setAppId(appId: String): UploadRequest {
        this.appId = appId
        return this
    }

    /**
     * Stores the body and sets Content-Length to its byte count, so 1024 bytes give "1024". Only
     * the Content-Type header changes; mediaType does not, so getContentType keeps its earlier
     * value. With bodyHexSha256, the sha256 header becomes the hex digest of the body; if hashing
     * throws, the error is logged and the previous value stays.
     */
    fun setData(
        contentType: String, data: ByteArray,
        bodyHexSha256: Boolean = false,
    ) {
        this.data = data
        header[CONTENT_TYPE] = contentType
        header[CONTENT_LENGTH] = (this.data?.size).toString() + ""
        if (bodyHexSha256) {
            try {
                header[SHA256] = EncodeUtils.Hex(EncodeUtils.SHA256HASH(data))
            } catch (e: Exception) {
                LogUtils.error(TAG, "setData() Exception: " + e.message)
            }
        }
    }

    fun setDate(date: Date): UploadRequest {
        this.date = date
        header["X-Amz-Date"] = getUTCRequestDate("yyyyMMdd'T'HHmmss'Z'")
        return this
    }

    /**
     * Formats the stored date, not the current time, with US locale so the output does not vary
     * with the device locale.
     */
    fun getUTCRequestDate(format: String?): String {
        val df = SimpleDateFormat(format, Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    fun setFileInfo(fileInfo: FileInfo): UploadRequest {
        this.fileInfo = fileInfo
        mediaType = fileInfo.contentType
        header[CONTENT_TYPE] = fileInfo.contentType
        return this
    }

    fun setHost(host: String): UploadRequest {
        this.host = host
        if (host.contains("://")) {
            header["Host"] = host.split("://").get(1)
        } else {
            header["Host"] = host
        }
        return this
    }

    fun setHostApp(hostApp:String?):UploadRequest{
        this.hostAPP = hostApp
        return this
    }

    fun setPath(path: String): UploadRequest {
        this.path = path
        return this
    }

    fun setMethod(method: IRequest.Method): UploadRequest {
        requestMethod = method
        return this
    }

    /**
     * Parses "k=v&k2=v2" into queryParams, and a later duplicate key overwrites the earlier one.
     * For example, "b=1&a=x%20y&flag" yields {a:"x y", b:"1", flag:""}.
     */
    fun appendQueryParams(queryParams: String): UploadRequest {
        if (queryParams.isNotEmpty()) {

            var params = queryParams.split("&").toTypedArray()
            for (param in params) {
                if (param.trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        val indexOfEqual = param.indexOf("=")
                        // A piece with no "=" or a leading "=" becomes a trimmed key with an empty
                        // value, so "=x" is stored as key "=x".
                        if (indexOfEqual <= 0) {
                            this.queryParams[param.trim { it <= ' ' }] = ""
                        } else {
                            // The key is not trimmed here, so spaces before it stay part of the
                            // key.
                            val key = param.substring(0, indexOfEqual)
                            var value = ""
                            if (indexOfEqual != param.length - 1) {
                                value = param.substring(indexOfEqual + 1)
                            }
                            // Only values containing "%" are trimmed and URL-decoded, so a "+"
                            // stays a plus in a value without "%" but becomes a space in one that
                            // has an escape.
                            if (value.contains("%")) {
                                value = URLDecoder.decode(value.trim { it <= ' ' }, "UTF-8")
                            }
                            this.queryParams[key] = value
                        }
                    } catch (e: UnsupportedEncodingException) {
                        LogUtils.error(TAG, "appendQueryParams() Exception: " + e.message)
                    }
                }
            }
        }
        return this
    }

    /**
     * Each key and value is form-encoded in TreeMap order, so spaces become "+": {a:"x y", b:"1"}
     * gives "a=x+y&b=1".
     */
    val queryParamsAsString: String
        get() {
            //必须按字典顺序排列, 这里用了TreeMap来保证
            val queryParams = queryParams
            val queryString = StringBuilder()
            for ((key1, value) in queryParams) {
                if (queryString.isNotEmpty()) {
                    queryString.append("&")
                }
                try {
                    queryString.append(URLEncoder.encode(key1, "UTF-8")).append("=")
                        .append(URLEncoder.encode(value, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LogUtils.error(TAG, "getQueryParamsAsString() Exception: " + e.message)
                }
            }
            return queryString.toString()
        }

    /**
     * Scans in insertion order and returns the first key matching regardless of case, or null.
     */
    fun getHeaderIgnoreCase(headerName: String?): String? {
        for ((key, value) in header) {
            if (key.equals(headerName,true)) {
                return value
            }
        }
        return null
    }

    override fun getUrl(): String {
        var urlBuilder: StringBuilder = StringBuilder()
        val url = host + path
        urlBuilder.append(url)
        if (!url.startsWith("http")) {
            urlBuilder.insert(0, "https://")
        }
        val queryParams = queryParams
        if (queryParams.isNotEmpty()) {
            urlBuilder.append("?").append(queryParamsAsString)
        }
        return urlBuilder.toString()
    }

    override fun getBody(): ByteArray {
        return data ?: ByteArray(0)
    }

    /**
     * Returns the live header map, so entries added later, such as Authorization from sign(), show
     * through it.
     */
    override fun getHeaders(): Map<String, String> {
        return header
    }

    override fun getContentType(): String {
        return mediaType ?: "application/octet-stream;charset=UTF-8"
    }

    override fun getMethod(): IRequest.Method {
        return requestMethod ?: IRequest.Method.POST
    }

    // 设置 content length
    fun setContentLength(len: Long): UploadRequest {
        header[CONTENT_LENGTH] = len.toString()
        return this
    }

    // 设置 content type
    fun setContentType(contentType: String): UploadRequest {
        header[CONTENT_TYPE] = contentType
        this.mediaType = contentType
        return this
    }

    // 设置 offset
    fun setOffset(offset: Long): UploadRequest {
        this.uploadOffset = offset
        return this
    }

    fun setUploadSize(size: Int): UploadRequest {
        this.uploadSize = size
        return this
    }

    fun setVoucher(voucher: SessionVoucher): UploadRequest {
        this.voucher = voucher
        return this
    }


    /**
     * The Authorization value reflects the request as it is at this call, and later setters do not
     * refresh it, so signing has to come last. With no sign service or a null result,
     * Authorization is sent as an empty string.
     */
    fun sign() {
        val signValue = signService?.sign(this)
        header["Authorization"] = signValue ?: ""
    }

    override fun toString(): String {
        return "{url:" + getUrl() + ", headers:" + getHeaders() + ", params:" + queryParamsAsString + "}"
    }


}
