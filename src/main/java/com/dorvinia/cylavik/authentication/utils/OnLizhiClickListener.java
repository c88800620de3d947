/*
 * Base click listener that drops clicks arriving too soon after the last accepted one. The
 * remaining clicks go to onLizhiClick, which subclasses implement instead of onClick.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Calendar;

public abstract class OnLizhiClickListener implements View.OnClickListener {
    private long lastClickTime;
    private long minClickInterval;

    protected abstract void onLizhiClick(View view);

    public OnLizhiClickListener() {
        this.lastClickTime = 0;
        this.minClickInterval = 300;
    }

    public OnLizhiClickListener(long minClickInterval) {
        this.lastClickTime = 0;
        this.minClickInterval = minClickInterval;
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(79175);
        Calendar now = Calendar.getInstance();
        long currentTime = now.getTimeInMillis();
        // Example with the default 300 ms: clicks at 1000 and 1200 ms forward only the first, and
        // one at 1301 ms goes through.
        if (currentTime - this.lastClickTime > this.minClickInterval) {
            this.lastClickTime = currentTime;
            onLizhiClick(v);
        }
        MethodTracer.o(79175);
    }
}
