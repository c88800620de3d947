/*
 * Forwards debug, warning and error messages to the shared Logger of the basetool component. Every
 * tag is prefixed, so a tag "X" is logged as "LzSign:X". The cause-taking variants also pass the
 * Throwable along.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger

object LogUtils {

    /**
     * Read through a getter on each call rather than stored once.
     */
    private val out: Logger
        get() = Logger.Companion.out

    @JvmStatic
    fun debug(tag: String, message: String?) {
        out.log(Log.DEBUG, "LzSign:$tag", message)
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        out.log(Log.WARN, "LzSign:$tag", message)
    }

    @JvmStatic
    fun warnWithCause(tag: String, message: String?, e: Throwable?) {
        out.log(Log.WARN, "LzSign:$tag", message, e);
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        out.log(Log.ERROR, "LzSign:$tag", message)
    }

    @JvmStatic
    fun errorWithCause(tag: String, message: String, e: Throwable?) {
        out.log(Log.ERROR, "LzSign:$tag", message, e);
    }

    @JvmStatic
    fun logException(tag: String, e: Throwable?) {
        // Logs at error level with an empty message, so only the exception carries content.
        errorWithCause(tag, "", e)
    }
}
