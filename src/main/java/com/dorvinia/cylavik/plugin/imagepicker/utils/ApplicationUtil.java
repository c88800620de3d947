/*
 * Caches the application Context in a static field, fetching it on first use and then initializing
 * the Tiny image library with it. Also probes camera availability by opening the camera and
 * reapplying its own parameters.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils;

import android.content.Context;
import android.hardware.Camera;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zxy.tiny.Tiny;

public class ApplicationUtil {
    private static Context context;

    public static Context getContext() {
        MethodTracer.i(78100);
        // Tiny is initialized only together with the first fetch, so later calls reuse both the
        // context and that setup.
        if (context == null) {
            context = ApplicationContext.getAppContext();
            // 在application context初始化后初始化tiny
            Tiny.getInstance().init(context);
        }

        MethodTracer.o(78100);
        return context;
    }

    public static boolean isCameraAvailable() {
        MethodTracer.i(78099);
        boolean ret = true;
        Camera ca = null;
        try {
            ca = Camera.open();
            ca.setParameters(ca.getParameters());
        } catch (Exception e) {
            // A failure to open or to set parameters both count as unavailable.
            ret = false;
        }
        // Releasing here, after the try block, frees an opened camera even when setParameters
        // threw.
        if (ca != null) {
            ca.release();
        }

        MethodTracer.o(78099);
        return ret;
    }
}
