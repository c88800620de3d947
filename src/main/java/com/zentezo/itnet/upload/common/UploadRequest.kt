package com.zentezo.itnet.upload.common

import android.net.Uri
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.itnet.upload.sign.ISign
import com.zentezo.itnet.upload.transport.IRequest
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One request to the storage server, built step by step: method, host, path and query, the file
 * range it carries (or a small body of its own), and the headers signed with the session voucher.
 */
class UploadRequest(private val signer: ISign) : IRequest {

    override var method: IRequest.Method = IRequest.Method.PUT
    var host: String = ""
    var path: String? = null
    var query: String = ""
    override val headers: MutableMap<String, String> = LinkedHashMap()
    /** Names of the headers the signature covers, in the order SigV4 lists them. */
    val signedHeaders: MutableList<String> =
        mutableListOf("content-length", "content-type", "host", "x-amz-content-sha256", "x-amz-date")
    var sessionVoucher: SessionVoucher? = null
    var fileInfo: FileInfo? = null
    private var offset: Long = 0
    private var length: Long = 0
    private var data: ByteArray? = null
    private val date = Date(NtpTime.nowForce())

    init {
        headers["Content-Length"] = "0"
        headers["Content-Type"] = "application/octet-stream"
        headers["x-amz-content-sha256"] = "UNSIGNED-PAYLOAD"
        headers["X-Amz-Date"] = formatDate("yyyyMMdd'T'HHmmss'Z'")
    }

    override val url: String
        get() {
            val url = StringBuilder(host).append(path ?: "/")
            if (!host.contains("://")) {
                url.insert(0, "https://")
            }
            if (query.isNotEmpty()) {
                url.append('?').append(query)
            }
            return url.toString()
        }

    override val contentType: String
        get() = headers["Content-Type"] ?: "application/octet-stream"

    /**
     * The request's own data if it has some, else the file's bytes from the offset on, as many
     * as the file size or part size says.
     */
    override val body: ByteArray
        get() {
            data?.let { return it }
            val info = fileInfo ?: return ByteArray(0)
            val bytes = ByteArray(length.toInt())
            openFile(info).use { input ->
                var skipped = 0L
                while (skipped < offset) {
                    val n = input.skip(offset - skipped)
                    if (n <= 0) break
                    skipped += n
                }
                var read = 0
                while (read < bytes.size) {
                    val n = input.read(bytes, read, bytes.size - read)
                    if (n < 0) break
                    read += n
                }
            }
            return bytes
        }

    private fun openFile(info: FileInfo): InputStream =
        if (info.accessMode == FileInfo.AccessMode.URI_MODE) {
            ApplicationUtils.context.contentResolver.openInputStream(info.uri ?: Uri.EMPTY)
                ?: throw java.io.FileNotFoundException(info.uri.toString())
        } else {
            FileInputStream(File(info.absolutePath ?: ""))
        }

    fun method(method: IRequest.Method) = apply { this.method = method }

    fun host(host: String) = apply {
        this.host = host
        headers["Host"] = host.substringAfter("://")
    }

    fun path(path: String) = apply { this.path = if (path.startsWith("/")) path else "/$path" }

    fun query(query: String) = apply { this.query = query }

    fun offset(offset: Long) = apply { this.offset = offset }

    fun contentLength(length: Int) = apply { headers["Content-Length"] = length.toString() }

    fun fileInfo(fileInfo: FileInfo) = apply {
        this.fileInfo = fileInfo
        if (fileInfo.contentType.isNotEmpty()) {
            headers["Content-Type"] = fileInfo.contentType
        }
    }

    fun fileSize(size: Long) = apply { length = size }

    fun partSize(size: Int) = apply { length = size.toLong() }

    /**
     * A body of the request's own (the multipart calls' XML or nothing) instead of file bytes.
     */
    fun data(contentType: String, data: ByteArray) = apply {
        this.data = data
        headers["Content-Type"] = contentType
        headers["Content-Length"] = data.size.toString()
    }

    /**
     * Keeps the voucher and signs the request with its credentials (the Authorization header).
     */
    fun voucher(voucher: SessionVoucher) = apply {
        sessionVoucher = voucher
        headers["Authorization"] = signer.sign(this) ?: ""
    }

    fun sign(voucher: SessionVoucher) = voucher(voucher)

    fun getHeader(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    /** The request's date in UTC, in the given pattern. */
    fun formatDate(pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }
}
