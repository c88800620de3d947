/*
 * Adapts the downloader's raw progress and status callbacks into named lifecycle hooks that
 * subclasses implement. The status code picks the hook: -10 leads to onFail then onComplete, 50 to
 * onStart, and 20 to onSuccess then a posted onComplete. Any other status is only logged. Progress
 * is logged and forwarded unchanged.
 */
package com.zentezo.walrus.resource.callback

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.Downloader

@SuppressLint("LogUsage")
abstract class IWalrusDownloadCallback : Downloader.TaskCallback {

    companion object {
        private fun notifyComplete(callback: IWalrusDownloadCallback) {
            MethodTracer.i(71591)
            callback.onComplete()
            MethodTracer.o(71591)
        }
    }

    /**
     * Bound to the main looper, so posted completions run on the main thread whichever thread
     * reported the status.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onProgressChanged(url: String, progress: Int, speed: Int) {
        MethodTracer.i(71589)
        WalrusLog.d(
            "IDownloadCallback",
            "onProgressChanged url:$url, progress:$progress speed:$speed"
        )
        onProgress(url, progress, speed)
        MethodTracer.o(71589)
    }

    override fun onStatusChanged(url: String, status: Int, error: Throwable?) {
        MethodTracer.i(71586)
        when (status) {
            -10 -> {
                WalrusLog.e("IDownloadCallback", "下载失败 onFail:$url", error)
                onFail(url, error)
                // On failure, onComplete runs inline on the reporting thread, right after onFail.
                onComplete()
            }
            50 -> {
                WalrusLog.d("IDownloadCallback", "开始下载 onStart:$url")
                onStart(url)
            }
            20 -> {
                WalrusLog.d("IDownloadCallback", "下载完成 onSuccess:$url")
                onSuccess(url)
                val callback = this
                // On success, onComplete is posted rather than called inline, so it runs later on
                // the main thread, after onSuccess has returned.
                mainHandler.post { notifyComplete(callback) }
            }
            else -> {
                WalrusLog.d("IDownloadCallback", "onStatusChanged url:$url, status:$status")
            }
        }
        MethodTracer.o(71586)
    }

    abstract fun onStart(url: String)

    abstract fun onProgress(url: String, progress: Int, speed: Int)

    abstract fun onSuccess(url: String)

    abstract fun onFail(url: String, error: Throwable?)

    abstract fun onComplete()
}
