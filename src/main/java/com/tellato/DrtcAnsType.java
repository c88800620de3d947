/*
 * Values for DrtcInterface.setEnableAns, each with a name and an integer code from -1 to 3.
 * fromValue returns the constant whose code matches, for example ai for 2, and undefined for
 * anything outside that range.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcAnsType {

    undefined("undefined", -1),
    disable("disable", 0),
    webrtc("webrtc", 1),
    ai("ai", 2),
    music("music", 3);

    private final String mName;
    private final int mValue;

    DrtcAnsType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcAnsType fromValue(int value) {
        MethodTracer.i(69524);
        for (DrtcAnsType type : values()) {
            if (type.getValue() == value) {
                MethodTracer.o(69524);
                return type;
            }
        }
        MethodTracer.o(69524);
        return undefined;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

}
