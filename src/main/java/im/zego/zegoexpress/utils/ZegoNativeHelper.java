/*
 * Passes the application context and the log directory chosen by ZegoLogUtil.getLogPath to native
 * code; that path may be null when no directory is usable.
 */
package im.zego.zegoexpress.utils;

import android.app.Application;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ZegoNativeHelper {

    public static void initApplicationContext(Application application) {
        MethodTracer.i(89476);
        String logPath = ZegoLogUtil.getLogPath(application);
        initAppContext(application, logPath);
        MethodTracer.o(89476);
    }

    public static native void initAppContext(Context context, String path);
}
