/*
 * Click listener that ignores clicks arriving too soon after the last accepted one and forwards
 * the rest to onNoDoubleClick. The window is per instance.
 */
package com.dorvinia.cylavik.common.base.listeners;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Calendar;

public abstract class OnLizhiClickListener implements View.OnClickListener {

    private static final int LIMIT_TIME = 300;
    /**
     * Starts at 0, so the first click is always accepted, because the current time is far larger
     * than any interval.
     */
    private long lastClickTime = 0;
    private long interval = LIMIT_TIME;

    public OnLizhiClickListener() {
    }

    public OnLizhiClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(54743);
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        long timeInterval = currentTimeMillis - lastClickTime;
        // The comparison is strict. With the default of 300 ms, a click 300 ms after the last
        // accepted one is dropped and a click at 301 ms passes. Dropped clicks do not update
        // lastClickTime, so the window is always measured from the last accepted click.
        if (timeInterval > interval) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(v);
        }
        MethodTracer.o(54743);
    }

    protected abstract void onNoDoubleClick(View v);
}
