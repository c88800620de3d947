package com.dorvinia.cylavik.lzlogan.tree

import android.util.Log

/**
 * Every overload drops the call when its only input is null, and the throwable-plus-message
 * overloads drop it only when both are null.
 */
interface ITree {

    /**
     * Default tag when an implementation does not override it.
     */
    fun getTag(): String {
        return "EMPTY_TAG"
    }

    /**
     * Log a debug log
     *
     * @param t Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun d(t: Throwable?, message: String?, vararg args: Any?) {
        // A call with a throwable but no message, or a message but no throwable, still logs; only
        // the both-null case is skipped.
        if (t == null && message == null) {
            return
        }
        log(Log.DEBUG, t, message, args)
    }

    /**
     * Log a debug log
     *
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun d(message: String?, vararg args: Any?) {
        if (message == null) {
            return
        }
        // Passes the vararg array straight through, so an empty args array still reaches the
        // formatting overload.
        log(Log.DEBUG, message, args)
    }

    /**
     * Log a debug log
     *
     * @param message the message to log, nullable
     */
    fun d(message: String?) {
        if (message == null) {
            return
        }
        // Goes to the object overload of log, not the formatting one, so the message is passed as
        // an object without an args array.
        log(Log.DEBUG, message)
    }

    /**
     * Log a debug log
     *
     * @param any the object to log, nullable
     */
    fun d(any: Any?) {
        if (any == null) {
            return
        }
        log(Log.DEBUG, any)
    }

    /**
     * Log a debug log
     *
     * @param t Throwable object to be logged, nullable
     */
    fun d(t: Throwable?) {
        if (t == null) {
            return
        }
        // The throwable-only overloads pass a null message and an empty args array to the core
        // method.
        log(Log.DEBUG, t, null, arrayOf())
    }


    /**
     * Log a info log
     *
     * @param any the object to log, nullable
     */
    fun i(any: Any?) {
        if (any == null) {
            return
        }
        log(Log.INFO, any)
    }


    /**
     * Log a info log
     *
     * @param t Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun i(t: Throwable?, message: String?, vararg args: Any?) {
        if (t == null && message == null) {
            return
        }
        log(Log.INFO, t, message, args)
    }

    /**
     * Log a info log
     *
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun i(message: String?, vararg args: Any?) {
        if (message == null) {
            return
        }
        log(Log.INFO, message, args)
    }

    /**
     * Log a info log
     *
     * @param message the message to log, nullable
     */
    fun i(message: String?) {
        if (message == null) {
            return
        }
        // Unlike d(String) and w(String), info and verbose pass the message through the formatting
        // overload with an empty args array.
        log(Log.INFO, message, arrayOf())
    }

    /**
     * Log a info log
     *
     * @param t Throwable object to be logged, nullable
     */
    fun i(t: Throwable?) {
        if (t == null) {
            return
        }
        log(Log.INFO, t, null, arrayOf())
    }

    /**
     * Log a verbose log
     *
     * @param t Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun v(t: Throwable?, message: String?, vararg args: Any?) {
        if (t == null && message == null) {
            return
        }
        log(Log.VERBOSE, t, message, args)
    }

    /**
     * Log a verbose log
     *
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun v(message: String?, vararg args: Any?) {
        if (message == null) {
            return
        }
        log(Log.VERBOSE, message, args)
    }

    /**
     * Log a verbose log
     *
     * @param message the message to log, nullable
     */
    fun v(message: String?) {
        if (message == null) {
            return
        }
        log(Log.VERBOSE, message, arrayOf())
    }

    /**
     * Log a verbose log
     *
     * @param any the object to log, nullable
     */
    fun v(any: Any?) {
        if (any == null) {
            return
        }
        log(Log.VERBOSE, any)
    }

    /**
     * Log a verbose log
     *
     * @param t Throwable object to be logged, nullable
     */
    fun v(t: Throwable?) {
        if (t == null) {
            return
        }
        log(Log.VERBOSE, t, null, arrayOf())
    }

    /**
     * Log a warn log
     *
     * @param any the object to log, nullable
     */
    fun w(any: Any?) {
        if (any == null) {
            return
        }
        log(Log.WARN, any)
    }

    /**
     * Log a warn log
     *
     * @param t Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun w(t: Throwable?, message: String?, vararg args: Any?) {
        if (t == null && message == null) {
            return
        }
        log(Log.WARN, t, message, args)
    }

    /**
     * Log a warn log
     *
     * @param message the message to log, nullable
     */
    fun w(message: String?) {
        if (message == null) {
            return
        }
        // Like d(String) and e(String), this takes the object overload rather than the formatting
        // one.
        log(Log.WARN, message)
    }

    /**
     * Log a warn log
     *
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun w(message: String?, vararg args: Any?) {
        if (message == null) {
            return
        }
        log(Log.WARN, message, args)
    }

    /**
     * Log a warn log
     *
     * @param t Throwable object to be logged, nullable
     */
    fun w(t: Throwable?) {
        if (t == null) {
            return
        }
        log(Log.WARN, t, null, arrayOf())
    }

    /**
     * Log a error log
     *
     * @param any the object to log, nullable
     */
    fun e(any: Any?) {
        if (any == null) {
            return
        }
        log(Log.ERROR, any)
    }

    /**
     * Log a error log
     *
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun e(message: String?, vararg args: Any?) {
        if (message == null) {
            return
        }
        log(Log.ERROR, message, args)
    }

    /**
     * Log a error log
     *
     * @param t Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun e(t: Throwable?, message: String?, vararg args: Any?) {
        if (t == null && message == null) {
            return
        }
        log(Log.ERROR, t, message, args)
    }

    /**
     * Log a error log
     *
     * @param message the message to log, nullable
     */
    fun e(message: String?) {
        if (message == null) {
            return
        }
        log(Log.ERROR, message)
    }

    /**
     * Log a error log
     *
     * @param t Throwable object to be logged, nullable
     */
    fun e(t: Throwable?) {
        if (t == null) {
            return
        }
        log(Log.ERROR, t, null, arrayOf())
    }

    /**
     * Core logging method.
     *
     * @param level log level, e.g. Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG or Log.VERBOSE
     * @param throwable Throwable object to be logged, nullable
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun log(level: Int, throwable: Throwable?, message: String?, args: Array<out Any?>)

    /**
     * Core logging method.
     *
     * @param level log level, e.g. Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG or Log.VERBOSE
     * @param message the message to log, nullable
     * @param args the optional arguments
     */
    fun log(level: Int, message: String?, args: Array<out Any?>)

    /**
     * Log a object
     *
     * @param level log level, e.g. Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG or Log.VERBOSE
     * @param any Object to be logged, nullable
     */
    fun log(level: Int, any: Any?)
}
