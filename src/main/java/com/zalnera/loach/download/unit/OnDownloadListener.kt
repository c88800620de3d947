package com.zalnera.loach.download.unit

/**
 * 特效下载状态回调
 */
interface OnDownloadListener {
    fun onDownloadState(state: Int, effectId: String, url: String)

    fun onListDownloadFinished()
}
