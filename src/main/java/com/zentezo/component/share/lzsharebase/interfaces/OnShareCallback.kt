package com.zentezo.component.share.lzsharebase.interfaces

/**
 * Outcome of one share on a platform (channel), with the platform's message.
 */
interface OnShareCallback {
    fun onShareSucceeded(platform: Int, result: String?)

    fun onShareCanceled(platform: Int, result: String?)

    fun onShareFailed(platform: Int, result: String?)
}
