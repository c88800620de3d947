package com.zentezo.walrus.web.log

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * Log of the walrus web player (the file was missing; written from its callers): the web view's
 * messages under [webViewTag], handed to the walrus library's [WalrusLog].
 */
object WalrusWebLog {

    const val webViewTag = "WalrusWebView"

    /** A log the app hands in (the live room's web animation builder routes to its own log). */
    interface ILog {
        fun d(tag: String, msg: String)
        fun i(tag: String, msg: String)
        fun e(tag: String, msg: String)
        fun e(tag: String, msg: String, tr: Throwable)
    }

    /** Whether debug messages go to [log] too (the app turns it on with its debug switch). */
    @JvmStatic
    var debug = false

    /** The app's log; while it is null the messages go to [WalrusLog]. */
    @JvmStatic
    var log: ILog? = null

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        val l = log
        if (l == null) WalrusLog.d(tag, msg) else if (debug) l.d(tag.orEmpty(), msg.orEmpty())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        val l = log
        if (l == null) WalrusLog.i(tag, msg) else l.i(tag.orEmpty(), msg.orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        val l = log
        if (l == null) WalrusLog.e(tag, msg) else l.e(tag.orEmpty(), msg.orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, error: Throwable?) {
        val l = log
        if (l == null || error == null) WalrusLog.e(tag, error?.message, error)
        else l.e(tag.orEmpty(), error.message.orEmpty(), error)
    }
}
