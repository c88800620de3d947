/*
 * Holds one process-wide Android Context for code that has no Context of its own. init must run
 * before any getContext call, and only the first init call is kept.
 */
package com.dorvinia.cylavik.audio;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ApplicationContext {
    private static Context context;
    private static boolean initialized = false;


    /**
     * Throws IllegalStateException if init has not run yet, rather than returning null; the same
     * number goes to MethodTracer.o before the throw as on the normal return.
     */
    public static Context getContext() {
        MethodTracer.i(68233);
        if ( !initialized) {
            IllegalStateException illegalStateException = new IllegalStateException("without inited");
            MethodTracer.o(68233);
            throw illegalStateException;
        }
        Context context2 = context;
        MethodTracer.o(68233);
        return context2;
    }


    /**
     * Later calls are ignored, so a second context passed here never replaces the first one.
     */
    public static void init(Context context2) {
        if (initialized) {
            return;
        }
        context = context2;
        initialized = true;
    }

}
