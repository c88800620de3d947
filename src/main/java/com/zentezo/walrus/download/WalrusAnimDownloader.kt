/*
 * Downloads a URL into a cache file on the IO dispatcher and sends the result to every callback
 * registered for that URL, so concurrent requests for one URL share one download. pendingCallbacks
 * maps each URL in flight to its waiting callbacks and is guarded by its own monitor. addTask
 * creates the entry and decides who launches the download, removeCallback and cancelTask drop
 * waiters, and notifySuccess or notifyFailure drain and remove the entry once downloadFile ends.
 * downloadFile is @Synchronized on the instance, so downloads run one at a time even when several
 * coroutines are launched.
 */
package com.zentezo.walrus.download

import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.utils.CompressionChecker
import com.zentezo.walrus.utils.exception.WalrusIllegalStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class WalrusAnimDownloader {

    /**
     * Keyed by the exact URL string; an entry lives from addTask until a notify method or
     * cancelTask removes it.
     */
    private val pendingCallbacks: HashMap<String, CopyOnWriteArrayList<Callback>> = HashMap()

    /**
     * onSuccess can receive null: an empty response body never sets a processor in downloadFile,
     * so the download ends with no file but still counts as success.
     */
    interface Callback {
        fun onSuccess(localFile: File?)
        fun onFail(exception: Throwable)
    }

    /**
     * Only the first caller for a URL launches a coroutine; later callers for that URL just join
     * its list and are told when that download ends.
     */
    fun download(url: String, callback: Callback): Job? {
        MethodTracer.i(60087)
        if (addTask(url, callback)) {
            // GlobalScope ties the coroutine to no caller lifecycle, and runCatching routes any
            // exception from downloadFile, wrapped or not, to onFailure.
            GlobalScope.launch(Dispatchers.IO) {
                runCatching {
                    downloadFile(url)
                }.onSuccess {
                    notifySuccess(url, it)
                }.onFailure {
                    synchronized(pendingCallbacks) {
                        notifyFailure(url, it)
                        WalrusLog.i(WalrusLog.tag, "downloadFile failed $it")
                        // By this point notifyFailure has already removed the url, so this mostly
                        // logs. Both run under one lock, so no entry can be added in between.
                        cancelTask(url)
                    }
                }
            }
        }
        MethodTracer.o(60087)
        return null
    }

    fun cancelTask(url: String): Boolean {
        MethodTracer.i(60089)
        val result = try {
            synchronized(pendingCallbacks) {
                pendingCallbacks.remove(url)
            }
            WalrusLog.i(WalrusLog.tag, "downloadTask cancel")
            true
        } catch (e: Exception) {
            false
        }
        MethodTracer.o(60089)
        return result
    }

    /**
     * Returns false when the URL has no entry or the callback isn't in it; an emptied list stays
     * in the map, so later callers still join that download.
     */
    fun removeCallback(url: String, callback: Callback): Boolean {
        MethodTracer.i(60090)
        val result = synchronized(pendingCallbacks) {
            val list = pendingCallbacks[url]
            list?.remove(callback) ?: false
        }
        MethodTracer.o(60090)
        return result
    }

    /**
     * Callbacks run while the lock is held, so one that blocks stalls every other URL's
     * bookkeeping; calls back into this instance re-enter the reentrant monitor.
     */
    private fun notifySuccess(url: String, localPath: File?) {
        MethodTracer.i(60091)
        synchronized(pendingCallbacks) {
            if (pendingCallbacks.containsKey(url)) {
                // containsKey was checked under the same lock, so the entry is present here.
                val callbacks: CopyOnWriteArrayList<Callback> = pendingCallbacks[url]!!
                for (call in callbacks) {
                    call.onSuccess(localPath)
                }
                // Removal comes after all callbacks, so a download() for this URL made afterwards
                // starts a fresh download.
                pendingCallbacks.remove(url)
            }
        }
        MethodTracer.o(60091)
    }

    private fun notifyFailure(url: String, throwable: Throwable) {
        MethodTracer.i(60092)
        synchronized(pendingCallbacks) {
            if (pendingCallbacks.containsKey(url)) {
                val callbacks: CopyOnWriteArrayList<Callback> = pendingCallbacks[url]!!
                for (call in callbacks) {
                    call.onFail(throwable)
                }
                pendingCallbacks.remove(url)
            }
        }
        MethodTracer.o(60092)
    }

    /**
     * Returns true only when it created the entry, which is the signal for download() to launch.
     */
    private fun addTask(url: String, callback: Callback): Boolean {
        MethodTracer.i(60093)
        try {
            // containsKey and the insert run under one lock, so only the first caller for a new
            // url reaches the else branch and starts a download.
            synchronized(pendingCallbacks) {
                if (pendingCallbacks.containsKey(url)) {
                    pendingCallbacks[url]?.add(callback)
                    WalrusLog.i(WalrusLog.tag, "downloadTask addTask 重复url:$url")
                    MethodTracer.o(60093)
                    return false
                } else {
                    val callbacks = CopyOnWriteArrayList<Callback>()
                    pendingCallbacks[url] = callbacks
                    pendingCallbacks[url]?.add(callback)
                    WalrusLog.i(WalrusLog.tag, "downloadTask addTask 新url:$url")
                    MethodTracer.o(60093)
                    return true
                }
            }
        } catch (e: Exception) {
            WalrusLog.e(WalrusLog.tag, "downloadTask addTask err: $e")
        }
        MethodTracer.o(60093)
        return false

    }

    /**
     * This lock is the instance, separate from the pendingCallbacks monitor, so callback
     * bookkeeping isn't blocked while a file downloads.
     */
    @Synchronized
    private fun downloadFile(resource: Any?): File? {
        MethodTracer.i(60094)

        if (resource == null) {
            reportEvent(
                "EVENT_WALRUS_DOWNLOAD_FAIL",
                "",
                "下载失败, Resource is null"
            )
            WalrusLog.e(WalrusLog.tag, "Resource is null")
            MethodTracer.o(60094)
            return null
        }

        val urlStr = resource.toString()
        // The same cache key names the created file and is handed to whichever processor is
        // chosen.
        val filePath = WalrusAnimManager.animCache.toCacheKey(urlStr)

        WalrusLog.i(WalrusLog.tag, "begin download url=$resource")

        var tempFile: DownloadedProcessor? = null
        // URL parsing, opening the connection and creating the cache file happen before the try,
        // so their exceptions skip the fail event and wrapping and reach onFailure as they are.
        val url = URL(urlStr)
        val urlConnection = TekiUrlConnection.openConnection(url) as HttpURLConnection
        val downloadFile = WalrusAnimManager.animCache.createCacheFile(filePath)
        var os: BufferedOutputStream? = null
        try {
            // Both timeouts use the same configured value, in milliseconds as HttpURLConnection
            // expects.
            urlConnection.connectTimeout = WalrusAnimManager.config.timeout
            urlConnection.readTimeout = WalrusAnimManager.config.timeout
            urlConnection.connect()
            val isStream = urlConnection.inputStream
            isStream.use {
                os = BufferedOutputStream(FileOutputStream(downloadFile))
                // Each read fills up to 1024 bytes and exactly current of them are written, so a
                // 2500-byte body takes three reads of 1024, 1024 and 452.
                val data = ByteArray(1024)
                var isFirst = true
                while (true) {
                    val current = isStream.read(data)
                    if (current == -1) break
                    // The first chunk decides whether the download is an archive
                    if (isFirst) {
                        // The whole 1024-byte buffer is passed even if the first read returned
                        // fewer bytes; the rest is zero from allocation.
                        tempFile = if (CompressionChecker.isZipFile(data)) {
                            ZipProcessor(
                                downloadFile,
                                filePath
                            )
                        } else {
                            FileProcessor(
                                downloadFile,
                                filePath
                            )
                        }
                        isFirst = false
                    }
                    os?.write(data, 0, current)
                    os?.flush()
                }

                // The result of the processor's delete() picks the reported event: for a
                // ZipProcessor success is reported either way, after swapping to a FileProcessor
                // on false.
                if (tempFile is ZipProcessor) {
                    if (!tempFile!!.delete()) {
                        // Archive handling failed, treat the download as a plain file
                        tempFile = FileProcessor(downloadFile, filePath)
                        tempFile!!.delete()
                        reportEvent(
                            "EVENT_WALRUS_DOWNLOAD_SUCCESS",
                            "$resource",
                            ""
                        )
                    } else {
                        reportEvent(
                            "EVENT_WALRUS_DOWNLOAD_SUCCESS",
                            "$resource",
                            ""
                        )
                    }
                } else {
                    // A null processor also lands here: an empty body reports a fail event, yet
                    // the method returns normally with null, so callbacks get onSuccess(null).
                    if (tempFile?.delete() != true) {
                        reportEvent(
                            "EVENT_WALRUS_DOWNLOAD_FAIL",
                            "$resource",
                            "下载失败, 文件处理失败"
                        )
                    } else {
                        reportEvent(
                            "EVENT_WALRUS_DOWNLOAD_SUCCESS",
                            "$resource",
                            ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions inside the try, such as a read timeout, are reported and rethrown wrapped
            // with BASE_URL_DOWNLOAD_ERROR; finally still runs.
            WalrusLog.e(WalrusLog.tag, "download Exception: ${e.message}")
            reportEvent(
                "EVENT_WALRUS_DOWNLOAD_FAIL",
                "$resource",
                e.message
            )
            MethodTracer.o(60094)
            throw WalrusIllegalStateException(
                ErrorTransform.BASE_URL_DOWNLOAD_ERROR,
                e.message
            )
        } finally {
            // Closing the buffered stream flushes and closes the file; a failing disconnect is
            // only logged so it can't replace the real result or exception.
            os?.use { it.close() }
            try {
                urlConnection.disconnect()
            } catch (t: Throwable) {
                WalrusLog.w(WalrusLog.tag, "Failed to disconnect: ${t.message}")
            }
        }
        WalrusLog.i(WalrusLog.tag, "finish downloadFile, resource: $resource")
        MethodTracer.o(60094)
        // Returns the file of whichever processor was assigned last, which may be the
        // FileProcessor swapped in above.
        return tempFile?.getFile()
    }

    /**
     * msg may be null, and the map keeps it as a null value under the message key.
     */
    private fun reportEvent(eventName: String, url: String, msg: String?) {
        MethodTracer.i(60095)
        WalrusReportUtils.reportEvent(
            eventName,
            mutableMapOf("url" to url, "message" to msg)
        )
        MethodTracer.o(60095)
    }
}
