/*
 * Sends app log lines to Logz in two groups. The fixed-tag info loggers (audio mutex, enter
 * notice, gift effect, VIP) all go through logInfo and are written whatever
 * ApplicationUtils.enabled holds. The debug loggers write only when ApplicationUtils.enabled is
 * true. Each public method wraps its body in MethodTracer.i and MethodTracer.o calls that use the
 * same number.
 */
package com.zalnera.base.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

object PPLogUtil {

    /**
     * Picks the plain or the formatted Logz call depending on whether args is empty. runCatching
     * swallows any exception from the logging call, so a bad message or argument pair never
     * reaches the caller.
     */
    private fun logInfo(logTag: String, message: String, vararg args: Any) {
        MethodTracer.i(53209)
        runCatching {
            if (args.isEmpty()) {
                Logz.tag(logTag).i(message)
            } else {
                Logz.tag(logTag).i(message, *args)
            }
        }
        MethodTracer.o(53209)
    }

    /**
     * log audio_mutex
     */
    fun logAudioMutex(message: String, vararg args: Any) {
        MethodTracer.i(53207)
        logInfo("LogAudioMutex", message, *args)
        MethodTracer.o(53207)
    }

    /**
     * log 进场通告
     */
    fun logEnterNotice(message: String, vararg args: Any) {
        MethodTracer.i(53208)
        logInfo("LogEnterNotice", message, *args)
        MethodTracer.o(53208)
    }

    @JvmStatic
    fun logDebug(msg: String?) {
        MethodTracer.i(53202)
        // Unlike logFormatted, this call is not wrapped in runCatching, so an exception thrown by
        // Logz.d propagates to the caller.
        if (ApplicationUtils.enabled) {
            Logz.d(msg)
        }
        MethodTracer.o(53202)
    }

    @JvmStatic
    fun logFormatted(msg: String?, vararg args: Any) {
        MethodTracer.i(53204)
        if (ApplicationUtils.enabled) {
            runCatching {
                if (args.isEmpty()) {
                    Logz.d(msg)
                } else {
                    Logz.d(msg, *args)
                }
            }
        }
        MethodTracer.o(53204)
    }

    fun logGiftEffect(message: String, vararg args: Any) {
        MethodTracer.i(53205)
        logInfo("LogGiftEffect", message, *args)
        MethodTracer.o(53205)
    }

    /**
     * vip 相关的日志
     */
    fun logVipUser(message: String, vararg args: Any) {
        MethodTracer.i(53206)
        logInfo("LogVipUser", message, *args)
        MethodTracer.o(53206)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String?) {
        MethodTracer.i(53201)
        if (ApplicationUtils.enabled) {
            Logz.tag(tag).d(msg)
        }
        MethodTracer.o(53201)
    }

    @JvmStatic
    fun logTaggedArgs(tag: String, msg: String?, vararg args: Any?) {
        MethodTracer.i(53200)
        if (ApplicationUtils.enabled) {
            runCatching {
                if (args.isEmpty()) {
                    Logz.tag(tag).d(msg)
                } else {
                    Logz.tag(tag).d(msg, *args)
                }
            }
        }
        MethodTracer.o(53200)
    }
}
