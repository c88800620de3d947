package com.zentezo.component.share.lzsharebase.interfaces

/**
 * Called when a platform opens the app back from a shared message, with the message's extra.
 */
interface OnOpenLaunchAppListener {
    fun onOpenLaunchApp(platform: Int, extMsg: String?)
}
