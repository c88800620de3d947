/*
 * Routes each message to up to three sinks: Android logcat, one registered listener, and the Zego
 * engine's custom log through an experimental API call. The public level methods pass defaultLevel
 * as a bitmask, with bit 1 for logcat and bit 2 for the engine. Each *Flags method formats the
 * text once, then checks each sink's threshold and lets the message through when its level value
 * is at or above it. Only warn and error ever write to logcat.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.utils.log;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoExpressEngine;

public class ZegoLogger {

    /**
     * Shared by all threads that log; notifyListener reads it once per message.
     */
    private static ILoggerListener listener;
    /**
     * 3 sets both bit 1 and bit 2, so the plain debug/info/warn/error calls try both logcat and
     * the engine.
     */
    public static int defaultLevel = 3;

    /**
     * Lowest level value sent to the engine, which also needs bit 2 in the flags.
     */
    public static int engineLogLevel = LoggerLevel.DEBUG.value();

    /**
     * Lowest level value written to logcat; only warnFlags and errorFlags consult it.
     */
    public static int logcatLevel = LoggerLevel.DEBUG.value();

    /**
     * Lowest level value forwarded to the listener, checked for any positive flags whatever their
     * bits.
     */
    public static int callbackLevel = LoggerLevel.DEBUG.value();

    /**
     * With no args the pattern is returned untouched, so "100%" logs as-is; with args, a pattern
     * that does not match them makes String.format throw before any sink is reached.
     */
    private static String format(String format, Object... args) {
        MethodTracer.i(75503);
        if (args == null || args.length == 0) {
            MethodTracer.o(75503);
            return format;
        }
        String format1 = String.format(format, args);
        MethodTracer.o(75503);
        return format1;
    }

    private static void notifyListener(LoggerLevel level, String tag, String msg) {
        MethodTracer.i(75502);
        // Reading the field once keeps the null check and the call on the same reference if
        // setListener runs meanwhile.
        ILoggerListener listener = ZegoLogger.listener;
        if (listener != null) {
            listener.onLog(level, tag, msg);
        }
        MethodTracer.o(75502);
    }

    public static void debugFlags(int flags, String tag, String msg, Object... args) {
        MethodTracer.i(75505);
        // Zero or negative flags drop the message everywhere, including the listener.
        if (flags <= 0) {
            MethodTracer.o(75505);
            return;
        }
        msg = format(msg, args);
        if ((flags & 1) > 0) {
            // debug messages are not written to logcat
            LoggerLevel.DEBUG.value();
        }

        if (LoggerLevel.DEBUG.value() >= callbackLevel) {
            notifyListener(LoggerLevel.DEBUG, tag, msg);
        }
        // sendToEngine tests bit 2 itself, so with flags 1 the entry is built and then dropped.
        sendToEngine(flags, new LogEntry(LoggerLevel.DEBUG, tag, msg));
        MethodTracer.o(75505);
    }

    public static void debug(String tag, String msg, Object... args) {
        MethodTracer.i(75504);
        debugFlags(defaultLevel, tag, msg, args);
        MethodTracer.o(75504);
    }

    /**
     * Example: flags 1 reaches logcat (if ERROR passes logcatLevel) and the listener but not the
     * engine; flags 2 skips logcat.
     */
    public static void errorFlags(int flags, String tag, String msg, Object... args) {
        MethodTracer.i(75509);
        if (flags <= 0) {
            MethodTracer.o(75509);
            return;
        }
        msg = format(msg, args);
        if ((flags & 1) > 0) {
            if (LoggerLevel.ERROR.value() >= logcatLevel) {
                Log.e(tag, msg);
            }
        }

        if (LoggerLevel.ERROR.value() >= callbackLevel){
            notifyListener(LoggerLevel.ERROR, tag, msg);
        }
        sendToEngine(flags, new LogEntry(LoggerLevel.ERROR, tag, msg));
        MethodTracer.o(75509);
    }

    public static void error(String tag, String msg, Object... args) {
        MethodTracer.i(75508);
        errorFlags(defaultLevel, tag, msg, args);
        MethodTracer.o(75508);
    }

    public static void infoFlags(int flags, String tag, String msg, Object... args) {
        MethodTracer.i(75507);
        if (flags <= 0) {
            MethodTracer.o(75507);
            return;
        }
        msg = format(msg, args);
        if ((flags & 1) > 0) {
            // info messages are not written to logcat
            LoggerLevel.INFO.value();
        }

        if (LoggerLevel.INFO.value() >= callbackLevel){
            notifyListener(LoggerLevel.INFO, tag, msg);
        }
        sendToEngine(flags, new LogEntry(LoggerLevel.INFO, tag, msg));
        MethodTracer.o(75507);
    }

    public static void info(String tag, String msg, Object... args) {
        MethodTracer.i(75506);
        infoFlags(defaultLevel, tag, msg, args);
        MethodTracer.o(75506);
    }

    /**
     * Synchronized on the class so engine commands from different threads go out one at a time;
     * without an engine instance the entry is dropped.
     */
    private static synchronized void sendToEngine(int flags, LogEntry entry) {
        MethodTracer.i(75501);
        if ((flags & 2) > 0 && entry.getLevelValue() >= engineLogLevel) {
            ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
            if (engine != null) {
                String content = String.format("%s - %s - %s", entry.getLevelIcon(), entry.getTag(), entry.getMessage());
                // escape characters that would break the JSON payload
                content = content.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");

                // Backslashes were escaped first so the ones added for quotes and line breaks are
                // not doubled; a message say "hi" ending in a newline sits in the content field as
                // say \"hi\"\n.
                String command = String.format("{\"method\":\"liveroom.log.write_custom_log\",\"params\":{\"content\":\"%s\"}}", content);
                engine.callExperimentalAPI(command);
            }
        }
        MethodTracer.o(75501);
    }

    /**
     * Replaces any earlier listener rather than adding one; null stops forwarding.
     */
    public static void setListener(ILoggerListener logListener) {
        listener = logListener;
    }

    public static void warnFlags(int flags, String tag, String msg, Object... args) {
        MethodTracer.i(75515);
        if (flags <= 0) {
            MethodTracer.o(75515);
            return;
        }

        msg = format(msg, args);
        if ((flags & 1) > 0) {
            if (LoggerLevel.WARN.value() >= logcatLevel) {
                Log.w(tag, msg);
            }
        }

        if (LoggerLevel.WARN.value() >= callbackLevel){
            notifyListener(LoggerLevel.WARN, tag, msg);
        }
        sendToEngine(flags, new LogEntry(LoggerLevel.WARN, tag, msg));
        MethodTracer.o(75515);
    }

    public static void warn(String tag, String msg, Object... args) {
        MethodTracer.i(75513);
        warnFlags(defaultLevel, tag, msg, args);
        MethodTracer.o(75513);
    }

    private static class LogEntry {
        private final LoggerLevel level;
        private final String tag;
        private final String message;

        LogEntry(LoggerLevel level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        public int getLevelValue() {
            MethodTracer.i(75441);
            int value = this.level.value();
            MethodTracer.o(75441);
            return value;
        }

        /**
         * Any LoggerLevel other than these five yields "unknown level" in place of a marker.
         */
        public String getLevelIcon() {
            MethodTracer.i(75440);
            String icon;
            switch (level) {
                case VERBOSE: {
                    icon = "◾️";
                    MethodTracer.o(75440);
                    return icon;
                }
                case DEBUG: {
                    icon = "◽️";
                    MethodTracer.o(75440);
                    return icon;
                }
                case INFO: {
                    icon = "🔷️";
                    MethodTracer.o(75440);
                    return icon;
                }
                case WARN: {
                    icon = "🔶️";
                    MethodTracer.o(75440);
                    return icon;
                }
                case ERROR: {
                    icon = "🔴️";
                    MethodTracer.o(75440);
                    return icon;
                }

                default: {
                    MethodTracer.o(75440);
                    return "unknown level";
                }
            }
        }

        public String getMessage() {
            return this.message;
        }

        public String getTag() {
            return this.tag;
        }
    }
}
