/*
 * Downloads a video from a URL into the app's download folder under the given name, and tells the
 * user about the outcome through toasts. If a file with that name is already there, it shows the
 * success toast and starts nothing. Otherwise it hands a request to DownloadManager and reacts
 * only to the completed and failed callbacks. On completion, the same File that was checked first
 * is passed to the media scanner.
 */
package com.zalnera.common.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.download.DownloadListener
import com.dorvinia.cylavik.download.DownloadManager
import com.dorvinia.cylavik.download.DownloadRequest
import java.io.File

object VideoDownloader {
    /**
     * 下载视频
     * @param url 下载地址
     * @param name 下载文件的名字
     */
    fun downloadVideo(context: Context, url: String, name: String) {
        MethodTracer.i(48609)
        val folderPath = File(FileStorageHelper.getInstance().getDownloadPath())
        val videoFile = File(folderPath, name)

        // Only the name is checked, so any existing file at that path counts as already
        // downloaded, whatever its content.
        if (videoFile.exists()) {
            ShowUtils.showAppToast(context.resources.getString(R.string.str_download_success))
            MethodTracer.o(48609)
            return
        }

        val request =
            DownloadRequest.Builder()
                .setName(name)
                .setUri(url)
                .setScannable(false)
                .setFolder(File(FileStorageHelper.getInstance().getDownloadPath()))
                .build()

        DownloadManager.getInstance().download(request, url, object : DownloadListener {
            override fun onStarted(tag: String) {
            }

            override fun onConnecting(tag: String) {
            }

            override fun onConnected(tag: String, total: Long, isRangeSupport: Boolean) {
            }

            override fun onProgress(tag: String, finished: Long, total: Long, progress: Int) {
            }

            override fun onCompleted(tag: String) {
                MethodTracer.i(48607)
                ShowUtils.showAppToast(context.resources.getString(R.string.str_video_download_success))
                // The scan callbacks are empty, so the resulting path and Uri are not used.
                MediaScannerConnection.scanFile(context, arrayOf(videoFile.absolutePath), arrayOf("video/mp4"),
                    object : MediaScannerConnection.MediaScannerConnectionClient {
                        override fun onMediaScannerConnected() {
                        }

                        override fun onScanCompleted(path: String?, uri: Uri?) {
                        }
                    })
                MethodTracer.o(48607)
            }

            override fun onDownloadCanceled(tag: String) {
            }

            override fun onFailed(tag: String, e: DownloadException) {
                MethodTracer.i(48608)
                // The toast shows the tag string that onFailed receives, not a message taken from
                // e.
                ShowUtils.showAppToast(tag)
                MethodTracer.o(48608)
            }


            override fun onDownloadPaused(tag: String) {
            }
        })
        MethodTracer.o(48609)
    }

}
