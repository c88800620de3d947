/*
 * Enumerates why a media channel was destroyed, each reason with an integer code that fromValue
 * resolves.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaChannelDestroyReson {
    /**
     * unknow holds -1 and is also the fallback, so fromValue(-1) and fromValue(7) both return it.
     */
    unknow(-1),
    preemptedByOtherUser(0),
    setupFailed(1);

    private final int mValue;

    private MediaChannelDestroyReson(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static MediaChannelDestroyReson fromValue(int value) {
        MethodTracer.i(73125);
        final MediaChannelDestroyReson[] values = values();
        for (MediaChannelDestroyReson reson : values) {
            if (reson.getValue() == value) {
                MethodTracer.o(73125);
                return reson;
            }
        }
        MethodTracer.o(73125);
        return unknow;
    }
}
