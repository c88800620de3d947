/*
 * Fetches remote content through plain URL streams on the IO dispatcher. download copies a URL's
 * bytes into a file, and readContentFromUrl returns the body decoded as UTF-8. Both close their
 * streams in finally blocks through closeQuietly, so open or copy failures reach the caller and
 * close failures do not.
 */
package com.zentezo.component.cashier.delegate.resource

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CashierPreDownloadRequester {

    /**
     * Accepts null and swallows any close exception, so it never replaces an exception already
     * thrown from the try block.
     */
    private fun closeQuietly(closeable: Closeable?) {
        MethodTracer.i(69077)
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
        MethodTracer.o(69077)
    }

    /**
     * 下载文件
     */
    suspend fun download(fileUrl: String, dest: File) {
        MethodTracer.i(69076)
        withContext(Dispatchers.IO) {
            var stream: InputStream? = null
            var output: FileOutputStream? = null
            try {
                // Removes any previous file and creates missing parent directories, so copyTo
                // writes into a fresh, empty file.
                if (dest.exists()) {
                    dest.delete()
                }
                dest.parentFile?.mkdirs()
                dest.createNewFile()
                stream = URL(fileUrl).openStream()
                output = FileOutputStream(dest)
                stream.copyTo(output)
            } finally {
                closeQuietly(stream)
                closeQuietly(output)
            }
        }
        MethodTracer.o(69076)
    }

    /**
     * 读取远程url文件内容
     */
    suspend fun readContentFromUrl(strUrl: String): String = withContext(Dispatchers.IO) {
        var stream: InputStream? = null
        try {
            stream = URL(strUrl).openStream()
            // readBytes holds the whole body in memory before it is decoded.
            return@withContext stream.readBytes().toString(Charset.forName("UTF-8"))
        } finally {
            closeQuietly(stream)
        }
    }
}
