// Stand-in for the SUD game SDK's logger (tech.renlefen.logger; served by no registry): the SDK writes
// its lines to its own log file; here they go to the Android log.
package tech.renlefen.logger;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /** The error and its stack trace as text. */
    public static String getErrorInfo(Throwable t) {
        return Log.getStackTraceString(t);
    }

    /** One line of the SDK's log file under its tag. */
    public static void file(String tag, String msg) {
        Log.i(tag, msg);
    }
}
