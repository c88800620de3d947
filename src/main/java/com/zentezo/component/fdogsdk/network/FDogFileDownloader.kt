package com.zentezo.component.fdogsdk.network

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

/**
 * Downloads one file per url on a background thread, reporting progress as a fraction (1 when
 * the file is complete) or the failure. A url already being downloaded is not started again until
 * it finishes or is taken off with [deleteDownloadingUrl]. Written from its caller in FDogRule.
 */
class FDogFileDownloader private constructor() {

    interface OnDownloadListener {
        fun onDownloadFailed(e: Exception?)

        fun onProgressChanged(progress: Float)
    }

    /**
     * Holds the urls of running downloads; add returning false is what turns away a duplicate
     * request, and the synchronized wrapper keeps the set consistent across download threads.
     */
    private val downloadingUrls: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun downloadFile(context: Context, url: String, file: File, listener: OnDownloadListener?) {
        // A second request for a url already in progress returns silently, and its listener is
        // never called.
        if (!downloadingUrls.add(url)) {
            return
        }
        Thread({ download(url, file, listener) }, "fdog-download").start()
    }

    fun deleteDownloadingUrl(url: String) {
        downloadingUrls.remove(url)
    }

    private fun download(url: String, file: File, listener: OnDownloadListener?) {
        var connection: HttpURLConnection? = null
        try {
            file.parentFile?.mkdirs()
            val temp = File(file.path + ".tmp")
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("http ${connection.responseCode}")
            }
            val total = connection.contentLengthLong
            var done = 0L
            var lastPercent = -1
            connection.inputStream.use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // This is the whole percent of bytes read, passed on as a fraction:
                            // 2,500 of 10,000 bytes gives 25, sent as 0.25. With no known length
                            // (total -1), nothing is sent until the final 1.
                            val percent = (done * 100 / total).toInt()
                            // 100 % is reported once the file is in place, below
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent
                                listener?.onProgressChanged(percent / 100f)
                            }
                        }
                    }
                }
            }
            // Clearing the target first lets the finished temp file take its place; a rename that
            // still fails is reported as a failure.
            if (file.exists()) file.delete()
            if (!temp.renameTo(file)) {
                throw IllegalStateException("cannot move download to ${file.path}")
            }
            // The url is released before the final 1 is reported, and the catch branch releases it
            // too, so no url stays claimed after its download ends.
            downloadingUrls.remove(url)
            listener?.onProgressChanged(1f)
        } catch (e: Exception) {
            downloadingUrls.remove(url)
            listener?.onDownloadFailed(e)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private val downloader by lazy { FDogFileDownloader() }

        @JvmStatic
        fun getInstance(): FDogFileDownloader = downloader
    }
}
