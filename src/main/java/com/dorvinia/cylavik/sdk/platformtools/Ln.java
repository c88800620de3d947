/*
 * Routes log messages through one shared configuration and printer. Each public level method
 * checks the gate flags in config. It formats the message with String.format only when arguments
 * are given, then hands it to printer.print with an android.util.Log level constant. print derives
 * a tag from the call stack, prefixes the thread name and id, and writes through Logz, falling
 * back to android.util.Log if Logz throws. Verbose and debug output need enabled; info, warn and
 * error also pass when releaseLogEnabled is set. Each level method returns print's 1 or -1, or -1
 * when gated off.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.app.Application;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

@Deprecated
public class Ln {

    /**
     * Single configuration read by every static method; getConfig returns this same instance, so
     * flag changes made through it apply globally.
     */
    protected static BaseConfig config = new BaseConfig();
    /**
     * Shared printer used by every level method; all output goes through its print method.
     */
    protected static Print printer = new Print();

    /**
     * Both gate flags start false, so nothing is logged until setEnabled or setReleaseLogEnabled
     * is called on the shared instance.
     */
    public static class BaseConfig {
        protected int level = Log.VERBOSE; // 默认 Log 等级
        protected boolean enabled = false; //是否开启全部等级的log，默认关闭
        protected boolean releaseLogEnabled = false; //是否开启info及以上等级的log，默认关闭
        protected boolean useFileName = false; //log中是否使用文件名

        protected BaseConfig() {
        }

        /**
         * Keeps nothing from the Application argument; the result has the same defaults as the
         * protected constructor.
         */
        public BaseConfig(Application application) {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setReleaseLogEnabled(boolean releaseLogEnabled) {
            this.releaseLogEnabled = releaseLogEnabled;
        }
    }

    public static class Print {
        /**
         * 返回调用者的类名或文件名作为tag
         */
        protected static String getCallerTag(int index) {
            MethodTracer.i(70256);
            String logName = "LIZHI_LN";
            // The stack is walked only when level is DEBUG or lower (the default VERBOSE
            // qualifies); otherwise the message carries the fixed tag LIZHI_LN.
            if (config.level <= Log.DEBUG) {
                String tag = "";
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                // An index past the end is clamped to the last frame, so a shallow stack yields
                // the outermost frame instead of throwing.
                StackTraceElement traceElement = stackTraceElements[index > (stackTraceElements.length - 1) ? stackTraceElements.length - 1 : index];
                String fileName = traceElement.getFileName();
                String className = traceElement.getClassName();
                // useFileName picks the frame's source file name over its fully qualified class
                // name; getFileName returns null when the frame has no source information.
                tag = config.useFileName ? fileName : className;
                logName = tag;
            }
            MethodTracer.o(70256);
            return logName;
        }

        /**
         * @return failed for -1, success for 1.
         */
        public int print(int level, String log) {
            MethodTracer.i(70255);
            // Fixed frame depth counted from the stack capture. The frames in between include
            // getCallerTag, print and the Ln level method, so adding or removing a call layer in
            // this chain shifts which frame supplies the tag.
            int tagIndex = 5; //重要：index的取值问题
            String logName = getCallerTag(tagIndex);
            log = formatMessage(log);
            try {
                // A level other than these five constants matches no branch: nothing is written
                // and print still returns 1.
                if (level == Log.VERBOSE) {
                    Logz.tag(logName).v(log);
                } else if (level == Log.DEBUG) {
                    Logz.tag(logName).d(log);
                } else if (level == Log.INFO) {
                    Logz.tag(logName).i(log);
                } else if (level == Log.WARN) {
                    Logz.tag(logName).w(log);
                } else if (level == Log.ERROR) {
                    Logz.tag(logName).e(log);
                }
            } catch (Exception e) {
                // The fallback covers only DEBUG, WARN and ERROR; VERBOSE and INFO messages are
                // dropped when Logz throws, and -1 is returned in every case.
                if (level == Log.DEBUG) {
                    Log.d(logName, log);
                } else if (level == Log.WARN) {
                    Log.w(logName, log);
                } else if (level == Log.ERROR) {
                    Log.e(logName, log);
                }
                MethodTracer.o(70255);
                return -1;
            }
            MethodTracer.o(70255);
            return 1;
        }

        /**
         * 统一添加线程名和线程id前缀
         */
        protected String formatMessage(String log) {
            MethodTracer.i(70257);
            // Example: on a thread named main, message x becomes "main <id> x", with the numeric
            // thread id in the middle.
            String message = String.format("%s %s %s", Thread.currentThread().getName(), Thread.currentThread().getId(), log);
            MethodTracer.o(70257);
            return message;
        }
    }

    public static BaseConfig getConfig() {
        return config;
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     * @param msg The message you would like logged.
     */
    public static int verbose(Object msg, Object... args) {
        MethodTracer.i(70389);
        if (config.enabled) {
            // msg must be non-null, since toString is called on it directly.
            String log = msg.toString();
            // Formatting runs only when arguments are passed, so a literal % in a message without
            // args is logged unchanged; with args, verbose("n=%d", 3) logs n=3.
            if (args.length > 0) {
                log = String.format(log, args);
            }
            int result = printer.print(Log.VERBOSE, log);
            MethodTracer.o(70389);
            return result;
        }
        // Gated off: returns -1 without formatting or touching the printer.
        MethodTracer.o(70389);
        return -1;
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     * @param msg The message you would like logged.
     */
    public static int debug(Object msg, Object... args) {
        MethodTracer.i(70392);
        if (config.enabled) {
            String log = msg.toString();
            if (args.length > 0) {
                log = String.format(log, args);
            }
            int result = printer.print(Log.DEBUG, log);
            MethodTracer.o(70392);
            return result;
        }
        MethodTracer.o(70392);
        return -1;
    }

    /**
     * Logs the full stack trace text of tr at DEBUG level, gated by enabled alone like verbose and
     * debug.
     */
    public static int debugThrowable(Throwable tr) {
        MethodTracer.i(70391);
        if (config.enabled) {
            int result = printer.print(Log.DEBUG, Log.getStackTraceString(tr));
            MethodTracer.o(70391);
            return result;
        }
        MethodTracer.o(70391);
        return -1;
    }

    /**
     * Send a {@link Log#INFO} log message.
     * @param msg The message you would like logged.
     */
    public static int info(Object msg, Object... args) {
        MethodTracer.i(70395);
        // This gate passes when either flag is set, so releaseLogEnabled alone turns on info, warn
        // and error but not verbose or debug.
        if (config.releaseLogEnabled || config.enabled) {
            String log = msg.toString();
            if (args.length > 0) {
                log = String.format(log, args);
            }
            int result = printer.print(Log.INFO, log);
            MethodTracer.o(70395);
            return result;
        }
        MethodTracer.o(70395);
        return -1;
    }

    /**
     * Send a {@link Log#WARN} log message.
     * @param msg The message you would like logged.
     */
    public static int warn(Object msg, Object... args) {
        MethodTracer.i(70398);
        if (config.releaseLogEnabled || config.enabled) {
            String log = msg.toString();
            if (args.length > 0) {
                log = String.format(log, args);
            }
            int result = printer.print(Log.WARN, log);
            MethodTracer.o(70398);
            return result;
        }
        MethodTracer.o(70398);
        return -1;
    }

    /**
     * Same gate as warn; the logged text is Log.getStackTraceString(tr).
     */
    public static int warnThrowable(Throwable tr) {
        MethodTracer.i(70397);
        if (config.releaseLogEnabled || config.enabled) {
            int result = printer.print(Log.WARN, Log.getStackTraceString(tr));
            MethodTracer.o(70397);
            return result;
        }
        MethodTracer.o(70397);
        return -1;
    }

    /**
     * Send a {@link Log#ERROR} log message.
     * @param msg The message you would like logged.
     */
    public static int error(Object msg, Object... args) {
        MethodTracer.i(70401);
        if (config.releaseLogEnabled || config.enabled) {
            String log = msg.toString();
            if (args.length > 0) {
                log = String.format(log, args);
            }
            int result = printer.print(Log.ERROR, log);
            MethodTracer.o(70401);
            return result;
        }
        MethodTracer.o(70401);
        return -1;
    }

    public static int errorThrowable(Throwable tr) {
        MethodTracer.i(70400);
        if (config.releaseLogEnabled || config.enabled) {
            int result = printer.print(Log.ERROR, Log.getStackTraceString(tr));
            MethodTracer.o(70400);
            return result;
        }
        MethodTracer.o(70400);
        return -1;
    }

    /**
     * Combines a formatted message and a stack trace into one ERROR entry under the release gate.
     */
    public static int errorWithThrowable(Throwable tr, Object msg, Object... args) {
        MethodTracer.i(70402);
        if (config.releaseLogEnabled || config.enabled) {
            String log = msg.toString();
            if (args.length > 0) {
                log = String.format(log, args);
            }
            // Joining with a newline sends message and trace as a single print call, so both share
            // one tag and one thread prefix.
            log = log + '\n' + Log.getStackTraceString(tr);
            int result = printer.print(Log.ERROR, log);
            MethodTracer.o(70402);
            return result;
        }
        MethodTracer.o(70402);
        return -1;
    }

}
