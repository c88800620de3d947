package com.zentezo.component.fdogsdk.interfaces

import java.io.File

/**
 * Listener of an update package download. The download task reports start, progress (0..100),
 * completion and failure; the per-url callbacks report the same for a given url. Every method
 * does nothing by default, so a listener overrides only what it needs.
 */
interface IDownLoadCallback {
    fun onStart() {}

    fun onProgress(progress: Float) {}

    fun onCompleted(file: File?) {}

    fun onFailure(exception: Exception?) {}

    fun onProgressChanged(url: String?, progress: Float) {}

    fun onDownloadFinish(url: String?, filePath: String?, success: Boolean) {}

    fun onDownloadFailed(url: String?, e: Exception?) {}
}
