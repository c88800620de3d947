/*
 * Lists the score modes a caller passes to LiveInteractiveBaseKtvEngine.getScore, each with an
 * integer code.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 音准评分模式
 */
public enum PitchScoreType {
    kPrevious(0),
    kTotal(1),
    kAverage(2);

    private final int value;

    private PitchScoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unmatched code such as 3 falls back to kPrevious, as code 0 does.
     */
    public static PitchScoreType fromValue(int value) {
        MethodTracer.i(73648);
        for (PitchScoreType type : values()) {
            if (type.value == value) {
                MethodTracer.o(73648);
                return type;
            }
        }
        MethodTracer.o(73648);
        return kPrevious;
    }
}
