/*
 * Initializes the SDK with a single shared log receiver, which forwards SDK log messages into
 * AVLog after remapping their levels.
 */
package com.dorvinia.cylavik.audio;

import android.content.Context;

import com.tellato.DrtcLogReceiver;
import com.tellato.env.DrtcSDK;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DoremeBase {

    private static DrtcLogReceiver logReceiver = new DrtcLogReceiver() {
        @Override
        public void onLogMessage(String msg, int level, String module) {
            MethodTracer.i(72664);
            // Strips only one trailing newline, so a message ending in two keeps one.
            if (msg.endsWith("\n")) {
                msg = msg.substring(0, msg.length() - 1);
            }
            // Maps SDK level 0 to 0, 1 to 2, 2 to 3 and 3 to 4; any other level, including
            // negatives, falls back to 1.
            switch (level) {
                case 0:
                    AVLog.log(0, module, msg, 15);
                    break;
                case 1:
                    AVLog.log(2, module, msg, 15);
                    break;
                case 2:
                    AVLog.log(3, module, msg, 15);
                    break;
                case 3:
                    AVLog.log(4, module, msg, 15);
                    break;
                default:
                    AVLog.log(1, module, msg, 15);
                    break;
            }
            MethodTracer.o(72664);
        }
    };

    public static void initialize(Context context, String url) {
        MethodTracer.i(72669);
        AVLog.info("DoremeBase", "initialize begin");
        // Passes the static receiver, so every initialize call registers the same instance.
        DrtcSDK.initialize(context, logReceiver, 1, url);
        MethodTracer.o(72669);
    }
}
