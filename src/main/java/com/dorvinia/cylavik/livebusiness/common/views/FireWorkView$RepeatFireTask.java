/*
 * Runs the second burst of a firework 100 ms after the first. It launches the image with particles
 * switched off, then posts a DelayedFireTask another 100 ms later that repeats the same burst.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class FireWorkView$RepeatFireTask implements Runnable {
    final FireWorkView fireWorkView;
    final int x;
    final int y;
    final int drawableRes;
    final int count;
    final int[] sizes;
    final int[] colors;
    /**
     * Holds the caller's sensive flag unchanged; run never reads it, and only the follow-up
     * DelayedFireTask passes it on.
     */
    final boolean record;

    FireWorkView$RepeatFireTask(FireWorkView view, int x, int y, int imgResId, int particleCount, int[] particleSizes, int[] particleColors, boolean sensive) {
        this.fireWorkView = view;
        this.x = x;
        this.y = y;
        this.drawableRes = imgResId;
        this.count = particleCount;
        this.sizes = particleSizes;
        this.colors = particleColors;
        this.record = sensive;
    }

    public void run() {
        MethodTracer.i(112328);
        FireWorkView.launchFireWork(this.fireWorkView, this.x, this.y, this.drawableRes, false, this.count, this.sizes, this.colors);
        this.fireWorkView.postDelayed(new FireWorkView$RepeatFireTask$DelayedFireTask(this), 100L);
        MethodTracer.o(112328);
    }
}
