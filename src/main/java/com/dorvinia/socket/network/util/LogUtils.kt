/*
 * Static logging helpers that pass each call to the shared Logger.out together with the matching
 * android.util.Log priority constant, so every level goes through one logger.
 */
package com.dorvinia.socket.network.util

import android.util.Log

import com.zentezo.component.basetool.common.Logger

import kotlin.jvm.JvmStatic

class LogUtils {
    companion object {
        /**
         * Reads Logger.out again on every call instead of keeping its own reference.
         */
        private val log: Logger
            get() = Logger.out

        @JvmStatic
        fun verbose(tag: String, msg: String?) {
            log.log(Log.VERBOSE, tag, msg)
        }

        @JvmStatic
        fun debug(tag: String, msg: String?) {
            log.log(Log.DEBUG, tag, msg)
        }

        @JvmStatic
        fun info(tag: String, msg: String?) {
            log.log(Log.INFO, tag, msg)
        }

        @JvmStatic
        fun warn(tag: String, msg: String?) {
            log.log(Log.WARN, tag, msg)
        }

        @JvmStatic
        fun error(tag: String, msg: String?) {
            log.log(Log.ERROR, tag, msg)
        }

        @JvmStatic
        fun error(tag: String, throwable: Throwable?) {
            // The throwable-only overload logs with an empty message and ERROR priority.
            error(tag, "", throwable)
        }

        @JvmStatic
        fun error(tag: String, msg: String, throwable: Throwable?) {
            log.log(Log.ERROR, tag, msg, throwable)
        }
    }
}
