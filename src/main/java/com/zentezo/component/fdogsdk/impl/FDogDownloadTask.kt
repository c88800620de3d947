/*
 * All the work runs inside the constructor, so building the object performs the download and fires
 * every callback before the constructor returns. Bytes stream from the connection into the temp
 * file in 8 KiB chunks, and the temp file then takes the place of any earlier file at filePath.
 * Any exception ends in onFailure instead of onCompleted, including a non-2xx status or a failed
 * rename.
 */
package com.zentezo.component.fdogsdk.impl

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads url into filePath as soon as it is created, on the caller's thread (the caller runs it
 * on an IO dispatcher), reporting start, progress in percent, the finished file or the failure.
 * The file is written to "<filePath>.tmp" first and renamed when complete.
 */
class FDogDownloadTask(url: String, filePath: String, callback: FileDownLoadCallback) {

    interface FileDownLoadCallback {
        fun onStart()

        fun onProgress(progress: Float)

        fun onCompleted(file: File?)

        fun onFailure(exception: Exception?)
    }

    init {
        callback.onStart()
        var connection: HttpURLConnection? = null
        try {
            val target = File(filePath)
            target.parentFile?.mkdirs()
            val temp = File("$filePath.tmp")
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            // Only 2xx responses are read; a 404, for example, throws here and reaches onFailure
            // with the message "http 404".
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
                        // Progress needs a known length, so no progress is reported when the
                        // server sends none (total -1). Percent is whole, and a value is reported
                        // once: 4,096 of 10,000 bytes gives 40.
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                callback.onProgress(percent.toFloat())
                            }
                        }
                    }
                }
            }
            // The target is cleared first so the finished temp file can take its place; a rename
            // that still fails becomes a failure.
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) {
                throw IllegalStateException("cannot move download to $filePath")
            }
            callback.onCompleted(target)
        } catch (e: Exception) {
            callback.onFailure(e)
        } finally {
            // The connection is released on success and on failure alike.
            connection?.disconnect()
        }
    }
}
