/*
 * Reads a local file, addressed by a URI string, as a byte range and reports readiness, end of
 * data and errors through the callback. open checks the range and url, opens the file read-only
 * through loadLocalFile, seeks to range.start and sets bytesRemaining from range.end or the file
 * length. read then hands out at most bytesRemaining bytes, and close releases the file. The
 * nested factory builds instances from the factory's url, or from the given Uri if that url is
 * null. open must come before read: until then bytesRemaining is 0, so read reports end of data.
 */
package com.zentezo.component.tekistream.datasource.impl

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.datasource.BaseDataSource
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.exception.FileDataSourceException
import com.zentezo.component.tekistream.utils.TekiStreamLog
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URI
import kotlin.math.min

/**
 * 本地文件Datasource
 */
class FileDataSource
@JvmOverloads
constructor(
    url: String,
    dataSourceCallback: DataSourceCallback?,
    strategy: DataSourceStrategy,
) : BaseDataSource(url, dataSourceCallback, strategy) {

    // Stays null until open loads the file; if it is null while bytes remain, read yields 0
    // through the elvis fallback.
    private var file: RandomAccessFile? = null
    // Local files have no response headers; this val is always null.
    private val responseHeaders: Map<String, List<String>>? = null
    // Holds the length of the whole file, not of the requested range, and is set only once open
    // gets to call length().
    private var contentLength: Long? = null
    override fun getResponseHeaders(): Map<String, List<String>>? = responseHeaders
    override fun getContentLength(): Long? = contentLength
    override fun getUrl(): String {
            MethodTracer.i(80797)
            val url = originUrl
            MethodTracer.o(80797)
            return url
        }

    // Example: range 100 to 500 gives 400, covering offsets 100 to 499. With end null and a
    // 1000-byte file, start 100 gives 900.
    private var bytesRemaining: Long = 0

    companion object {
        private const val TAG = "FileDataSource"
    }

    override fun open(range: Range): Boolean {
        MethodTracer.i(80791)
        if (!checkArgs(range)) {
            MethodTracer.o(80791)
            return false
        }

        file = loadLocalFile()
        file?.let {
            try {
                contentLength = it.length()
                it.seek(range.start)
                // The end is exclusive. A null end reads to the end of the file.
                bytesRemaining = (range.end ?: it.length()) - range.start
            } catch (e: IOException) {
                TekiStreamLog.e(TAG, e.message ?: "", e)
                dataSourceCallback?.onErrorOccurred(FileDataSourceException(e, e.message))
            }

            // The value is negative when end is before start, or when start is past the file
            // length and end is null. For example, start 500 and end 100 gives -400, so open
            // returns false without calling onReadyRead.
            if (bytesRemaining < 0) {
                MethodTracer.o(80791)
                return false
            }

            dataSourceCallback?.onReadyRead()
            MethodTracer.o(80791)
            return true
        }

        MethodTracer.o(80791)
        return false
    }

    // Returns 0 for a zero-length request. It returns -1 and calls onEndEncountered once the range
    // is used up, and -2 after reporting an IOException. Otherwise it returns the count from
    // RandomAccessFile.read, which may be -1 at the end of the file. Example: 10 bytes remaining
    // and readLength 4096 reads at most 10.
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        MethodTracer.i(80792)
        //判断读取结果
        val readLengthResult = when (readLength) {
            0 -> 0
            else -> {
                if (this.bytesRemaining == 0L) {
                    dataSourceCallback?.onEndEncountered()
                    -1
                } else {
                    val bytesRead = try {
                        file?.read(
                            buffer,
                            offset,
                            min(bytesRemaining, readLength.toLong()).toInt()
                        ) ?: 0
                    } catch (e: IOException) {
                        TekiStreamLog.e(TAG, e.message ?: "", e)
                        dataSourceCallback?.onErrorOccurred(FileDataSourceException(e, e.message))
                        -2
                    }
                    // Only positive counts are subtracted, so -1 and -2 results leave the
                    // remaining count unchanged.
                    if (bytesRead > 0) {
                        bytesRemaining -= bytesRead
                    }
                    bytesRead
                }
            }
        }

        MethodTracer.o(80792)
        return readLengthResult
    }

    // Any exception from closing is swallowed, so close never throws.
    override fun close() {
        MethodTracer.i(80796)
        try {
            file?.close()
        } catch (ignore: Exception) {
        }
        MethodTracer.o(80796)
    }

    // Later open, read and check events go to the new callback.
    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
        MethodTracer.i(80793)
        this.dataSourceCallback = dataSourceCallback
        MethodTracer.o(80793)
    }


    // Rejects a negative start or a blank url and reports each to the callback. It does not look
    // at end; a bad end shows up later as a negative bytesRemaining in open.
    private fun checkArgs(range: Range): Boolean {
        MethodTracer.i(80794)
        //range值判断
        if (range.start < 0) {
            dataSourceCallback?.onErrorOccurred(
                FileDataSourceException(
                    message = "illegal range ${range.start} < 0"
                )
            )
            MethodTracer.o(80794)
            return false
        }

        //url判断
        if (originUrl.isBlank()) {
            dataSourceCallback?.onErrorOccurred(
                FileDataSourceException(
                    message = "url is blank"
                )
            )
            MethodTracer.o(80794)
            return false
        }
        MethodTracer.o(80794)
        return true
    }

    /**
     * 加载本地文件
     */
    private fun loadLocalFile(): RandomAccessFile? {
        MethodTracer.i(80795)
        val result = try {
            // File(URI) accepts only an absolute, hierarchical file-scheme URI. Malformed or other
            // URIs throw, and so does a missing file. Every such exception is reported and turns
            // into null, which makes open return false.
            RandomAccessFile(File(URI(originUrl)), "r")
        } catch (e: Exception) {
            dataSourceCallback?.onErrorOccurred(
                FileDataSourceException(e, e.message)
            )
            null
        }
        MethodTracer.o(80795)
        return result
    }

    /**
     * [FileDataSource] 的构造工厂
     */
    class FileDataSourceFactory : BaseDataSource.BaseFactory() {
        override fun create(uri: Uri): DataSource {
            MethodTracer.i(80785)
            // A url set on the factory takes precedence over the Uri passed in.
            val path = url ?: uri.toString()
            val source = FileDataSource(path, dataSourceCallback, strategy)
            MethodTracer.o(80785)
            return source
        }
    }

}
