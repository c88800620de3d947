/*
 * Distinguishes audio streams from video streams, with a log name and an integer code for each
 * constant.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaType {
    none("none", -1),
    audio("audio", 0),
    video("video", 1);

    private final String mName;
    private final int mValue;

    private MediaType(String name, int value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * fromValue(1) returns video; any code other than 0 or 1, e.g. 4, returns none, the same
     * result as -1.
     */
    public static MediaType fromValue(int value) {
        MethodTracer.i(73585);
        final MediaType[] values = values();
        for (MediaType status : values) {
            if (status.getValue() == value) {
                MethodTracer.o(73585);
                return status;
            }
        }
        MethodTracer.o(73585);
        return none;
    }
}
