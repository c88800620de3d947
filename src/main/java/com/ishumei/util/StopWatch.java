/*
 * A process-wide stopwatch: getInstance returns one shared instance, start and stop each record
 * only their first call, and getElapsedTime hands out stop minus start a single time.
 */
package com.ishumei.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class StopWatch {

    public static StopWatch getInstance() {
        MethodTracer.i(58449);
        StopWatch instance = InstanceHolder.INSTANCE;
        MethodTracer.o(58449);
        return instance;
    }

    /**
     * Zero means not yet started; start relies on this so later calls keep the first recorded
     * time.
     */
    private long startTime;

    private long stopTime;

    private volatile boolean reported = false;

    private StopWatch() {
    }

    public void start() {
        MethodTracer.i(58450);
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        MethodTracer.o(58450);
    }

    public void stop() {
        MethodTracer.i(58451);
        if (stopTime == 0L) {
            stopTime = System.currentTimeMillis();
        }
        MethodTracer.o(58451);
    }

    // Returns the elapsed time only once; later calls return -1.
    public long getElapsedTime() {
        if (reported) {
            return -1L;
        }
        reported = true;
        // For example, start at 1000 ms and stop at 1250 ms gives 250; every later call returns
        // -1.
        return stopTime - startTime;
    }

    /**
     * The holder class is initialized only on the first getInstance call, so INSTANCE is created
     * exactly once.
     */
    private static class InstanceHolder {
        private static final StopWatch INSTANCE = new StopWatch();
    }
}
