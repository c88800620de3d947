/*
 * Callback base class for download events; every method has an empty default, so subclasses
 * override only what they need.
 */
package com.zalnera.loach.download.downloader

/**
 * 对外提供的 下载状态的监听接口
 */
abstract class LoachDownloadStatusListener {
    //实体资源下载的状态函数
    open fun onStateChanged(state: Int, effectId: String) {}

    open fun onEffectStart(effectId: String) {}

    open fun onFinished() {}
}
