/*
 * Collects wall-clock times in milliseconds, one per recordTimestamp call, kept in call order.
 */
package com.ishumei.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class TimestampRecorder {
    private List<Long> timestamps;

    public void recordTimestamp() {
        MethodTracer.i(58474);
        long timestamp = System.currentTimeMillis();
        // The list is created on the first recording.
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(new Long(timestamp));
        MethodTracer.o(58474);
    }
}
