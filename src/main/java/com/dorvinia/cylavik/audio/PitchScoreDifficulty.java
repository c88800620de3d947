/*
 * Lists pitch-scoring difficulty levels, each tied to an integer code that fromValue resolves.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 音准评分难度
 */
public enum PitchScoreDifficulty {
    kEasiest(0), kNormal(1), kHardest(2);

    private final int value;

    private PitchScoreDifficulty(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 2, e.g. 5, fall back to kEasiest, the same result as code 0.
     */
    public static PitchScoreDifficulty fromValue(int value) {
        MethodTracer.i(73599);
        for (PitchScoreDifficulty difficulty : values()) {
            if (difficulty.value == value) {
                MethodTracer.o(73599);
                return difficulty;
            }
        }

        MethodTracer.o(73599);
        return kEasiest;
    }
}
