/*
 * Every method ends in one Logz call at verbose, debug, info, warn or error. Only the long-named
 * methods call Logz. The short names d, i, w and e, and the aliases log, logDebug, logFormat,
 * print, debugException and logError, call the long-named method of their level, so a change to a
 * level belongs there. Debug, info, warn and error each take a plain object, a format message, a
 * throwable, or a throwable with a message; verbose takes only the first two.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * The app's static log calls (debug/info/warn/error and the exception printers), written to the
 * app's log (Logz). A message with arguments is formatted by Logz the way String.format does.
 */
public final class Logger {

    /**
     * No instances; the class is only a set of static calls.
     */
    private Logger() {
    }

    // ---- verbose ----
    public static void verbose(Object o) {
        // A Throwable passed to verbose lands here, because verbose has no Throwable overload, so
        // Logz.v receives it as a plain object.
        Logz.v(o);
    }

    public static void verbose(String message, Object... args) {
        Logz.v(message, args);
    }

    // ---- debug ----
    public static void debug(Object o) {
        // Java tries fixed-arity methods before varargs, so debug("text") with no arguments binds
        // here, not to the format overload below.
        Logz.d(o);
    }

    public static void debug(String message, Object... args) {
        Logz.d(message, args);
    }

    public static void debug(Throwable t) {
        // A Throwable binds here rather than to debug(Object), because this overload is the more
        // specific one.
        Logz.d(t);
    }

    public static void debug(Throwable t, String message, Object... args) {
        Logz.d(t, message, args);
    }

    public static void d(Object o) {
        debug(o);
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void d(Throwable t) {
        debug(t);
    }

    public static void d(Throwable t, String message, Object... args) {
        debug(t, message, args);
    }

    /**
     * A lone message here arrives as an empty argument array and still takes the format overload
     * of debug, unlike debug("text").
     */
    public static void logDebug(String message, Object... args) {
        debug(message, args);
    }

    public static void debugException(Throwable t) {
        // Logs at DEBUG, while the exception helpers at the end of the class log at ERROR.
        debug(t);
    }

    public static void log(Object o) {
        debug(o);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void log(Throwable t) {
        debug(t);
    }

    public static void logFormat(String message, Object... args) {
        debug(message, args);
    }

    public static void print(String message, Object... args) {
        debug(message, args);
    }

    // ---- info ----
    public static void info(Object o) {
        Logz.i(o);
    }

    public static void info(String message, Object... args) {
        Logz.i(message, args);
    }

    public static void info(Throwable t) {
        Logz.i(t);
    }

    public static void info(Throwable t, String message, Object... args) {
        Logz.i(t, message, args);
    }

    public static void i(Object o) {
        info(o);
    }

    public static void i(String message, Object... args) {
        info(message, args);
    }

    public static void i(Throwable t) {
        info(t);
    }

    public static void i(Throwable t, String message, Object... args) {
        info(t, message, args);
    }

    // ---- warn ----
    public static void warn(Object o) {
        Logz.w(o);
    }

    public static void warn(String message, Object... args) {
        Logz.w(message, args);
    }

    public static void warn(Throwable t) {
        Logz.w(t);
    }

    public static void warn(Throwable t, String message, Object... args) {
        Logz.w(t, message, args);
    }

    public static void w(Object o) {
        warn(o);
    }

    public static void w(String message, Object... args) {
        warn(message, args);
    }

    public static void w(Throwable t) {
        warn(t);
    }

    public static void w(Throwable t, String message, Object... args) {
        warn(t, message, args);
    }

    // ---- error ----
    public static void error(Object o) {
        Logz.e(o);
    }

    public static void error(String message, Object... args) {
        Logz.e(message, args);
    }

    public static void error(Throwable t) {
        Logz.e(t);
    }

    public static void error(Throwable t, String message, Object... args) {
        Logz.e(t, message, args);
    }

    public static void e(Object o) {
        error(o);
    }

    public static void e(String message, Object... args) {
        error(message, args);
    }

    public static void e(Throwable t) {
        error(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        error(t, message, args);
    }

    public static void logError(String message, Object... args) {
        // error(message, args) passes the array itself, so logError("x") reaches Logz.e through
        // its format form with no arguments.
        error(message, args);
    }

    // ---- exceptions: the stack trace goes to the log at ERROR ----
    public static void logException(Throwable t) {
        // All five exception helpers make the same call, so any of them can replace another.
        error(t);
    }

    public static void printException(Throwable t) {
        error(t);
    }

    public static void printThrowable(Throwable t) {
        error(t);
    }

    public static void printStackTrace(Throwable t) {
        error(t);
    }

    public static void exception(Throwable t) {
        error(t);
    }
}
