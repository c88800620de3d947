/*
 * Content kinds given to DrtcMediaSource's factories, which pass the integer code to native code.
 * fromValue looks the code up among values() and returns unknow when it is absent, so 1 gives
 * screen and 4 gives unknow.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcMediaContentType {
    unknow("unknow", -1),
    mic("mic", 0),
    screen("screen", 1),
    camera("camera", 2);

    private final String mName;
    private final int mValue;

    DrtcMediaContentType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcMediaContentType fromValue(int value) {
        MethodTracer.i(71346);
        for (DrtcMediaContentType type : values()) {
            if (type.getValue() == value) {
                MethodTracer.o(71346);
                return type;
            }
        }
        MethodTracer.o(71346);
        return unknow;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }
}
