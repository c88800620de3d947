/*
 * Base activity for game screens that keeps itself registered with CFCoreUtils while alive and
 * reports back presses through CobraClickReport.
 */
package com.misalia;

import android.app.Activity;
import android.os.Bundle;

import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 游戏基类 Activity
 */
public abstract class BaseGameActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(94933);
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, and onDestroy unregisters before
        // super.onDestroy, so the pair brackets the activity's life in mirrored order.
        CFCoreUtils.register(this);
        MethodTracer.o(94933);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(94934);
        CFCoreUtils.unregister(this);
        super.onDestroy();
        MethodTracer.o(94934);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(94935);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(94935);
    }
}
