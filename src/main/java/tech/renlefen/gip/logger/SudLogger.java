/*
 * Static logging facade that forwards every call to one swappable ISudLogger, which defaults to
 * LogImpl. Each of v, d, i, w and e passes the matching android.util.Log priority constant, the
 * tag, the message and an optional throwable through unchanged, so the current implementation
 * alone decides filtering and output. setLogLevel is delegated the same way, so a level set before
 * setLogger is not carried over to the replacement logger.
 */
package tech.renlefen.gip.logger;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import tech.renlefen.gip.core.ISudLogger;

import v.LogImpl;

public class SudLogger {
    /**
     * Shared by all callers; it starts non-null and setLogger skips null, so the forwarding
     * methods never dereference a null implementation.
     */
    private static ISudLogger impl = new LogImpl();

    /**
     * Private, so the class is reached only through its static methods.
     */
    private SudLogger() {

    }

    /**
     * A null argument is ignored and keeps the previous logger in place rather than clearing it.
     */
    public static void setLogger(ISudLogger logger) {
        if (logger != null) {
            impl = logger;
        }
    }

    public static void setLogLevel(int logLevel) {

        // Every method brackets its forwarded call between MethodTracer.i and MethodTracer.o,
        // using a number of its own.
        MethodTracer.i(137393);
        impl.setLogLevel(logLevel);

        MethodTracer.o(137393);
    }

    public static void v(String tag, String msg) {
        MethodTracer.i(137394);
        impl.log(Log.VERBOSE, tag, msg);
        MethodTracer.o(137394);
    }

    public static void v(String tag, String msg, Throwable tr) {
        MethodTracer.i(137395);
        impl.log(Log.VERBOSE, tag, msg, tr);
        MethodTracer.o(137395);
    }

    public static void d(String tag, String msg) {
        MethodTracer.i(137396);
        impl.log(Log.DEBUG, tag, msg);
        MethodTracer.o(137396);
    }

    public static void d(String tag, String msg, Throwable tr) {
        MethodTracer.i(137397);
        impl.log(Log.DEBUG, tag, msg, tr);
        MethodTracer.o(137397);
    }

    public static void i(String tag, String msg) {
        MethodTracer.i(137398);
        impl.log(Log.INFO, tag, msg);
        MethodTracer.o(137398);
    }

    public static void i(String tag, String msg, Throwable tr) {
        MethodTracer.i(137399);
        impl.log(Log.INFO, tag, msg, tr);
        MethodTracer.o(137399);
    }

    public static void w(String tag, String msg) {
        MethodTracer.i(137400);
        impl.log(Log.WARN, tag, msg);
        MethodTracer.o(137400);
    }

    public static void w(String tag, String msg, Throwable tr) {
        MethodTracer.i(137402);
        impl.log(Log.WARN, tag, msg, tr);
        MethodTracer.o(137402);
    }

    public static void e(String tag, String msg) {
        MethodTracer.i(137403);
        impl.log(Log.ERROR, tag, msg);
        MethodTracer.o(137403);
    }

    public static void e(String tag, String msg, Throwable tr) {
        MethodTracer.i(137405);
        impl.log(Log.ERROR, tag, msg, tr);
        MethodTracer.o(137405);
    }
}
