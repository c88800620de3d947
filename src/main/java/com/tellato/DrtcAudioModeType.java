/*
 * Modes passed to DrtcInterface.setBuiltIn3A and ADMAndCloneDevice.config, with codes -1, 0 and 1.
 * fromValue searches values() for the code and returns undefined when nothing matches, as for 2.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcAudioModeType {

    undefined("undefined", -1),
    communication("communication", 0),
    normal("normal", 1);

    private final String mName;
    private final int mValue;

    DrtcAudioModeType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcAudioModeType fromValue(int value) {
        MethodTracer.i(69671);
        for (DrtcAudioModeType type : values()) {
            if (type.getValue() == value) {
                MethodTracer.o(69671);
                return type;
            }
        }
        MethodTracer.o(69671);
        return undefined;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

}
