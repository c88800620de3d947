/*
 * Maps the integer codec codes to enum constants; kUnknow (-1) is what any unmatched code becomes.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum AudioCodecType {
    kUnknow(-1),
    kPcm(0),
    kAAC(2);

    private final int mValue;

    private AudioCodecType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Scans the constants in order; for example fromValue(2) gives kAAC, while fromValue(1) gives
     * kUnknow because no constant carries 1.
     */
    public static AudioCodecType fromValue(int value) {
        MethodTracer.i(68388);
        for (AudioCodecType type : values()) {
            if (type.getValue() == value) {
                MethodTracer.o(68388);
                return type;
            }
        }
        AudioCodecType audioCodecType = kUnknow;
        MethodTracer.o(68388);
        return audioCodecType;
    }
}
