/*
 * Default ISudLogger that prints through android.util.Log, filtered by a public threshold field.
 * Only WARN, ERROR and ASSERT requests can produce output, because VERBOSE, DEBUG and INFO
 * requests end in empty branches or match no branch, whatever the threshold.
 */
package v;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.core.ISudLogger;

public class LogImpl implements ISudLogger {

    /**
     * Threshold expressed as Log priority constants. With the default INFO (4), WARN (5) and ERROR
     * (6) print, while setLogLevel(Log.ERROR) silences WARN because 6 <= 5 fails.
     */
    public int logLevel = Log.INFO;

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void log(int level, String tag, String msg) {
        MethodTracer.i(137816);
        // Only this overload calls ThreadUtils.checkUIThread; the throwable overload below does
        // not.
        ThreadUtils.checkUIThread();

        if (Log.VERBOSE == level && (logLevel <= Log.VERBOSE)) {
            // VERBOSE、DEBUG、INFO 级别的日志不输出
        } else if (Log.DEBUG == level && (logLevel <= Log.DEBUG)) {
        } else if (Log.INFO == level && (logLevel <= Log.INFO)) {
        } else if (Log.WARN == level && (logLevel <= Log.WARN)) {
            Log.w(tag, msg);
        } else if (Log.ERROR == level && (logLevel <= Log.ERROR) || Log.ASSERT == level && (logLevel <= Log.ASSERT)) {
            // ASSERT requests share this branch and are written with Log.e, not Log.wtf.
            Log.e(tag, msg);
        }

        MethodTracer.o(137816);
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        MethodTracer.i(137817);

        if (Log.VERBOSE == level && (logLevel <= Log.VERBOSE)) {
            // VERBOSE、DEBUG、INFO 级别的日志不输出
        } else if (Log.DEBUG == level && (logLevel <= Log.DEBUG)) {
        } else if (Log.INFO == level && (logLevel <= Log.INFO)) {
        } else if (Log.WARN == level && (logLevel <= Log.WARN)) {
            Log.w(tag, msg, tr);
        } else if (Log.ERROR == level && (logLevel <= Log.ERROR) || Log.ASSERT == level && (logLevel <= Log.ASSERT)) {
            Log.e(tag, msg, tr);
        }

        MethodTracer.o(137817);
    }
}
