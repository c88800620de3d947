/*
 * Enumerates a track's status, each with a log name and an integer code that fromValue maps back.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaTrackStatus {
    none("none", 0),
    normal("normal", 1),
    stopped("stopped", 2),
    paused("paused", 3);

    private final String mName;
    private final int mValue;

    private MediaTrackStatus(String name, int value) {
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
     * none doubles as the fallback, so fromValue(0) and an unmatched code like 6 both yield none,
     * while fromValue(3) yields paused.
     */
    public static MediaTrackStatus fromValue(int value) {
        MethodTracer.i(73561);
        final MediaTrackStatus[] values = values();
        for (MediaTrackStatus status : values) {
            if (status.getValue() == value) {
                MethodTracer.o(73561);
                return status;
            }
        }
        MethodTracer.o(73561);
        return none;
    }
}
