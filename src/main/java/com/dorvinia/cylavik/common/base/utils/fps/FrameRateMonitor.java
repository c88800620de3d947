/*
 * Measures frame rate by reposting itself to the Choreographer on every frame and counting frames.
 * Once more than the report interval has passed since the last baseline, it sends the computed
 * rate to every added audience. start begins the loop, and stop ends it and clears the count and
 * baseline so the next start measures afresh.
 */
package com.dorvinia.cylavik.common.base.utils.fps;

import android.view.Choreographer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class FrameRateMonitor implements Choreographer.FrameCallback {
    private long lastFrameTime = 0L;
    private int frameCount = 0;
    private List audiences = new ArrayList();
    private int reportIntervalMillis = 500;
    private Choreographer choreographer = Choreographer.getInstance();

    public FrameRateMonitor() {
    }

    public void addAudience(Audience audience) {
        MethodTracer.i(55859);
        audiences.add(audience);
        MethodTracer.o(55859);
    }

    public void setReportIntervalMillis(int reportIntervalMillis) {
        this.reportIntervalMillis = reportIntervalMillis;
    }

    public void start() {
        MethodTracer.i(55857);
        choreographer.postFrameCallback(this);
        MethodTracer.o(55857);
    }

    public void stop() {
        MethodTracer.i(55858);
        lastFrameTime = 0L;
        frameCount = 0;
        choreographer.removeFrameCallback(this);
        MethodTracer.o(55858);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        MethodTracer.i(55860);
        long currentFrameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);

        if (lastFrameTime > 0) {
            long periodMillis = currentFrameTimeMillis - lastFrameTime;
            frameCount++;

            if (periodMillis > reportIntervalMillis) {
                // For example, 31 frames over 510 ms gives 31000 / 510, about 60.8 fps; the report
                // happens only when the period strictly exceeds the interval.
                double fps = (double) (frameCount * 1000) / periodMillis;
                lastFrameTime = currentFrameTimeMillis;
                frameCount = 0;
                for (Audience audience : (List<Audience>) audiences) {
                    audience.heartbeat(fps);
                }
            }
        } else {
            // The first frame after start or stop only records the baseline, since there is no
            // earlier time to measure from.
            lastFrameTime = currentFrameTimeMillis;
        }

        // A posted callback fires only once, so reposting keeps sampling every frame until stop
        // removes it.
        choreographer.postFrameCallback(this);
        MethodTracer.o(55860);
    }
}
