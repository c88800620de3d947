/*
 * Static logging front end: the per-level helpers and logAtLevel all pass the tag and message to
 * the Logz logger returned by Logz.tag, each calling the one of its v, d, i, w or e methods that
 * matches the helper. log and logAtLevel pick that method from an int level instead of a method
 * name. Each method calls MethodTracer.i and MethodTracer.o with the same number around its body.
 * Class loading creates one LogRecordService, which stays in a static field.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.log.LogRecordService;
import com.dorvinia.cylavik.lzlogan.Logz;

public class AVLog {

    /**
     * Set by the first init call and never cleared, so init has effect only once per process.
     */
    private static boolean initialized = false;
    private static LogRecordService logRecordService;

    static {
        logRecordService = new LogRecordService();

    }

    public static void error(String tag, String log) {
        MethodTracer.i(68056);
        Logz.tag(tag).e(log);
        MethodTracer.o(68056);
    }

    public static void debug(String tag, String log) {
        MethodTracer.i(68053);
        Logz.tag(tag).d(log);
        MethodTracer.o(68053);
    }

    public static void info(String tag, String log) {
        MethodTracer.i(68054);
        Logz.tag(tag).i(log);
        MethodTracer.o(68054);
    }

    /**
     * Forwards everything to logAtLevel, so a level outside 0 to 4 is dropped here as well.
     */
    public static void log(int level, String tag, String log, int lineNumber) {
        MethodTracer.i(68057);
        logAtLevel(level, tag, log, lineNumber);
        MethodTracer.o(68057);
    }

    public static void verbose(String tag, String log) {
        MethodTracer.i(68052);
        Logz.tag(tag).v(log);
        MethodTracer.o(68052);
    }

    public static void warn(String tag, String log) {
        MethodTracer.i(68055);
        Logz.tag(tag).w(log);
        MethodTracer.o(68055);
    }


    /**
     * Only the first call flips initialized; every later call returns at once, whatever path it
     * passes.
     */
    public static void init(String rtcLogPath) {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    // Levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error; anything else is ignored.
    public static void logAtLevel(int level, String tag, String log, int lineNumber) {
        MethodTracer.i(68059);
        if (level == 0) {
            Logz.tag(tag).v(log);
        } else if (level == 1) {
            Logz.tag(tag).d(log);
        } else if (level == 2) {
            Logz.tag(tag).i(log);
        } else if (level == 3) {
            Logz.tag(tag).w(log);
        } else if (level == 4) {
            Logz.tag(tag).e(log);
        }
        MethodTracer.o(68059);
    }
}
