/*
 * Dump formats for DrtcInterface.dumpAudioEnable, coded 0 and 1. There is no undefined entry, so
 * fromValue returns opus for any unmatched code: 1 gives pcm and 7 gives opus.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcAudioDumpType {
    opus("opus", 0),
    pcm("pcm", 1);

    private final String mName;
    private final int mValue;

    DrtcAudioDumpType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcAudioDumpType fromValue(int value) {
        MethodTracer.i(69535);
        for (DrtcAudioDumpType type : values()) {
            if (type.getValue() == value) {
                MethodTracer.o(69535);
                return type;
            }
        }
        MethodTracer.o(69535);
        return opus;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

}
