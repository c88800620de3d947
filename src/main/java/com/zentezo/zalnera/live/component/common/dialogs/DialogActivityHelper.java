/*
 * Starts an activity of the given class carrying a "showType" string extra, set to "normal" or
 * "big" depending on which method is called.
 */
package com.zentezo.zalnera.live.component.common.dialogs;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DialogActivityHelper {

    /**
     * The target is given by class, so clazz must be an activity declared in the manifest.
     */
    public static void startNormalActivity(Context context, Class clazz) {
        MethodTracer.i(17131);
        Intent intent = new Intent(context, clazz);
        intent.putExtra("showType", "normal");
        context.startActivity(intent);
        MethodTracer.o(17131);
    }

    public static void startBigActivity(Context context, Class clazz) {
        MethodTracer.i(17134);
        Intent intent = new Intent(context, clazz);
        intent.putExtra("showType", "big");
        context.startActivity(intent);
        MethodTracer.o(17134);
    }
}
