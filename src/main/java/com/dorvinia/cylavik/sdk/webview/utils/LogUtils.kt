/*
 * Sends WebView log messages to the shared Logger at debug, info, warn or error level, putting
 * WebViewTag in front of every tag. If a format string fails, the formatted variants log the
 * exception and send an empty message instead.
 */
package com.dorvinia.cylavik.sdk.webview.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger
import java.util.IllegalFormatException

object LogUtils {
    private val logger get() = Logger.out

    @JvmStatic
    fun logDebug(log: String) = logDebugTagged(WebViewTag, log)

    /**
     * The given tag is appended to the prefix, so logDebug, which passes WebViewTag itself, ends
     * up with the tag "WebView WebView ".
     */
    @JvmStatic
    fun logDebugTagged(tag: String, log: String) =
            logger.log(Log.DEBUG, WebViewTag + tag, log)

    @JvmStatic
    fun logInfo(log: String) =
            logInfoTagged(WebViewTag, log)

    @JvmStatic
    fun logInfoTagged(tag: String, log: String) =
            logger.log(Log.INFO, WebViewTag + tag, log)

    @JvmStatic
    fun logInfoFormatted(tag: String, log: String, vararg args: Any?) {
        // An IllegalFormatException, for example "%d" given a string, is logged through
        // logThrowable. An empty message is then sent at info level rather than letting the call
        // fail.
        val msg = try {
            String.format(log, *args)
        } catch (e: IllegalFormatException) {
            logThrowable(e)
            ""
        }
        logger.log(Log.INFO, WebViewTag + tag, msg)
    }

    @JvmStatic
    fun logWarn(log: String) = logWarnTagged(WebViewTag, log)

    @JvmStatic
    fun logWarnTagged(tag: String, log: String) =
            logger.log(Log.WARN, WebViewTag + tag, log)

    @JvmStatic
    fun logError(log: String) = logErrorTagged(WebViewTag, log)

    @JvmStatic
    fun logErrorTagged(tag: String, log: String) =
            logger.log(Log.ERROR, WebViewTag + tag, log)

    /**
     * Logs only the throwable, with a null message, under the bare prefix tag.
     */
    @JvmStatic
    fun logThrowable(e: Throwable) =
            logger.log(Log.ERROR, WebViewTag, null, e)

    @JvmStatic
    fun logErrorWithThrowable(tag: String, e: Throwable) =
            logger.log(Log.ERROR, WebViewTag + tag, "", e)

    @JvmStatic
    fun logErrorFormatted(log: String, vararg args: Any?) {
        val msg = try {
            String.format(log, *args)
        } catch (e: IllegalFormatException) {
            logThrowable(e)
            ""
        }
        logger.log(Log.ERROR, WebViewTag, msg)
    }
}
