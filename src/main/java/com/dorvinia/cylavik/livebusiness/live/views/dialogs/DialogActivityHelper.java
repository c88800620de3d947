/*
 * Starts AbstractDialogActivity subclasses with an explicit intent that carries only
 * KEY_SHOW_TYPE, either "normal" for 60% screen height with a 0.2 mask or "big" for 90% with a 0.8
 * mask. Neither launcher puts KEY_DATA, so the started activity's onIntentData receives null.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 *  统一管理AbstractDialogActivity的启动
 */
public class DialogActivityHelper {

    /**
     * 以 normal 尺寸启动dialog
     */
    public static <T extends AbstractDialogActivity> void startNormalDialogActivity(Context context, Class<T> clazz){
        MethodTracer.i(114255);
        Intent intent = new Intent(context, clazz);
        intent.putExtra(AbstractDialogActivity.KEY_SHOW_TYPE, "normal");
        // When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which is
        // not added here.
        context.startActivity(intent);
        MethodTracer.o(114255);
    }

    /**
     * 以 big 尺寸启动dialog
     */
    public static <T extends AbstractDialogActivity> void startBigDialogActivity(Context context, Class<T> clazz){
        MethodTracer.i(114258);
        Intent intent = new Intent(context, clazz);
        intent.putExtra(AbstractDialogActivity.KEY_SHOW_TYPE, "big");
        context.startActivity(intent);
        MethodTracer.o(114258);
    }
}
