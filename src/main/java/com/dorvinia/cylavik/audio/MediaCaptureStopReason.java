/*
 * Enumerates why media capture stopped, pairing each reason with a log name and an integer code
 * that fromValue maps back.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaCaptureStopReason {
    userCall("userCall", 0),
    openFailed("openFailed", 1),
    frameLost("frameLost", 2),
    deviceLost("deviceLost", 3);
    
    private final String mName;
    private final int mValue;

    private MediaCaptureStopReason(String name, int intValue) {
        this.mName = name;
        this.mValue = intValue;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * A linear scan over the four constants; an unmatched code such as 9 falls back to userCall,
     * so it cannot be told apart from code 0.
     */
    public static MediaCaptureStopReason fromValue(int intValue) {
        MethodTracer.i(73116);
        final MediaCaptureStopReason[] values = values();
        for (MediaCaptureStopReason reason : values) {
            if (reason.getValue() == intValue) {
                MethodTracer.o(73116);
                return reason;
            }
        }
        MethodTracer.o(73116);
        return userCall;
    }
}
