package com.zentezo.component.share.lzsharebase.interfaces

/**
 * Called when a platform opens the app back from a shared message, with the message's extra.
 */
interface OnOpenLaunchAppListener {
    fun onOpenLaunchApp(platform: Int, extMsg: String?)

    /** The listener could not be set on the platform (not loaded or it threw). */
    fun onOpenFail(platform: Int, errMsg: String?)
}
