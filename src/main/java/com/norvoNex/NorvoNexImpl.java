/*
 * Auto-test class whose constructor only logs a warning, plus a sink that forwards WebRTC log
 * messages into Logz at a matching level. The native methods pass native handles around as long
 * values.
 */
package com.norvoNex;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public class NorvoNexImpl extends NorvoNexBase {
    public NorvoNexImpl(Context context, NorvoNexObserver autoTestObserver) {
        Logz.tag("NorvoNexImpl").w("auto test disable");
    }

    private native long NorvoNexJni(long drtcHander, String testName, NorvoNexImpl testImpl);
    protected native static boolean NorvoNexJniDestroy(long autoHander);

    protected native static boolean RunAutoTestCaseJni(long autoHander, String testCase, int parm_publish_stream, int parm_hold_duration);


    /**
     * Maps each WebRTC severity to the Logz call of the same level and uses the third argument as
     * the Logz tag. Any severity without its own case, such as LS_NONE, is logged at debug level.
     */
    private Loggable loggableSink = new Loggable() {
        @Override
        public void onLogMessage(String s, Logging.Severity severity, String s1) {
            // The MethodTracer enter and exit calls share one id so they bracket this method.
            MethodTracer.i(83755);
            switch (severity) {
                case LS_INFO:
                    Logz.tag(s1).i(s);
                    break;
                case LS_WARNING:
                    Logz.tag(s1).w(s);
                    break;
                case LS_ERROR:
                    Logz.tag(s1).e(s);
                    break;
                case LS_VERBOSE:
                    Logz.tag(s1).v(s);
                    break;
                default:
                    Logz.tag(s1).d(s);
                    break;
            }
            MethodTracer.o(83755);
        }
    };
}
