package com.zentezo.walrus.download.walrusdownloader.utils

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * Log of the walrus downloader: every line goes to WalrusLog under the downloader's tag.
 */
object LogUtils {

    private const val TAG = "WalrusTekiDownload"

    fun debug(msg: Any?) {
        WalrusLog.d(TAG, msg?.toString())
    }

    fun info(msg: Any?) {
        WalrusLog.i(TAG, msg?.toString())
    }

    fun warn(msg: Any?, tr: Throwable? = null) {
        WalrusLog.w(TAG, if (tr == null) msg?.toString() else "$msg: $tr")
    }

    fun error(msg: Any?, tr: Throwable? = null) {
        WalrusLog.e(TAG, msg, tr)
    }
}
