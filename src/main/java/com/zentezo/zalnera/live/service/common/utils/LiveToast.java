/*
 * Shows short toasts through one shared instance, reusing a single Toast object and dropping
 * requests that arrive within a set interval of the last one shown.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LiveToast {

    private long lastShowTime;
    private long intervalMillis;
    private Toast toast;

    private boolean shouldShow() {
        MethodTracer.i(20255);
        // intervalMillis starts at 0, so only a second call in the same millisecond is dropped.
        // After setIntervalMillis(2000), calls within 2 s of the last shown toast are skipped and
        // do not move lastShowTime.
        if (System.currentTimeMillis() - lastShowTime > intervalMillis) {
            lastShowTime = System.currentTimeMillis();
            MethodTracer.o(20255);
            return true;
        }
        MethodTracer.o(20255);
        return false;
    }

    public static LiveToast getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LiveToast setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public void show(Context context, String text) {
        MethodTracer.i(20256);
        if (!shouldShow()) {
            MethodTracer.o(20256);
            return;
        }
        if (toast == null) {
            // The first call's context stays with the reused toast; later calls only change its
            // text.
            toast = SafeToast.INSTANCE.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        MethodTracer.o(20256);
    }

    abstract static class SingletonHolder {
        static LiveToast INSTANCE = new LiveToast();
    }

    public static void showToast(String message) {
        MethodTracer.i(20258);
        if (message == null) {
            MethodTracer.o(20258);
            return;
        }
        LiveToast.getInstance().show(ApplicationContext.getAppContext(), message);
        MethodTracer.o(20258);
    }
}
