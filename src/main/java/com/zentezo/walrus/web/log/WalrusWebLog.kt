package com.zentezo.walrus.web.log

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * Log of the walrus web player (the file was missing; written from its callers): the web view's
 * messages under [webViewTag], handed to the walrus library's [WalrusLog].
 */
object WalrusWebLog {

    const val webViewTag = "WalrusWebView"

    @JvmStatic
    fun d(tag: String?, msg: String?) = WalrusLog.d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = WalrusLog.i(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = WalrusLog.e(tag, msg)

    @JvmStatic
    fun e(tag: String?, error: Throwable?) = WalrusLog.e(tag, error?.message, error)
}
