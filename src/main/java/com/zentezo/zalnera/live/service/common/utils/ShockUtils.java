/*
 * Vibrates the device for the given number of milliseconds through the system Vibrator service.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.content.Context;
import android.os.Vibrator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ShockUtils {
    public static void vibrate2(Context context, long milliseconds) {
        MethodTracer.i(20312);
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        MethodTracer.o(20312);
    }

}
