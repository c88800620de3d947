/*
 * Values accepted by DrtcInterface.setEnableAec, each pairing a name with an integer code from -1
 * to 4. fromValue maps a code back by linear search over values() and falls back to undefined. For
 * example, 3 gives linear and 9 gives undefined.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcAecType {

    undefined("undefined", -1),
    disable("disable", 0),
    ai("ai", 1),
    tradition("tradition", 2),
    linear("linear", 3),
    webrtc("webrtc", 4),;

    private final String mName;
    private final int mValue;

    DrtcAecType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcAecType fromValue(int value) {
        MethodTracer.i(69326);
        for (DrtcAecType aesType : values()) {
            if (aesType.getValue() == value) {
                MethodTracer.o(69326);
                return aesType;
            }
        }
        MethodTracer.o(69326);
        return undefined;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }
}
