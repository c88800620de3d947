package com.zentezo.walrus.common.utils

import android.util.Log

/**
 * Log of the walrus animation library. A tag is a string, or any object, whose simple class name
 * is then the tag; every line goes to the system log under "Walrus.<tag>".
 */
object WalrusLog {

    private const val TAG = "Walrus"

    val tag: String = TAG

    fun v(tag: Any?, msg: String?) {
        Log.v(tagOf(tag), msg.orEmpty())
    }

    fun d(tag: Any?, msg: String?) {
        Log.d(tagOf(tag), msg.orEmpty())
    }

    fun i(tag: Any?, msg: String?) {
        Log.i(tagOf(tag), msg.orEmpty())
    }

    @JvmOverloads
    fun w(tag: Any?, msg: String?, error: Throwable? = null) {
        Log.w(tagOf(tag), msg.orEmpty(), error)
    }

    @JvmOverloads
    fun e(tag: Any?, msg: Any?, error: Throwable? = null) {
        Log.e(tagOf(tag), msg?.toString().orEmpty(), error)
    }

    /** Info line as the privacy hook passes it on. */
    fun printInfo(tag: String, msg: String?) {
        i(tag, msg)
    }

    private fun tagOf(tag: Any?): String {
        val name = when (tag) {
            null -> return TAG
            is String -> tag
            else -> tag.javaClass.simpleName
        }
        return if (name.startsWith(TAG)) name else "$TAG.$name"
    }
}
