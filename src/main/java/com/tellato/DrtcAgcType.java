/*
 * Values accepted by DrtcInterface.setEnableAgc, each with a name and an integer code from -1 to
 * 3. fromValue scans values() for a matching code and returns undefined when none matches, so 2
 * yields drc while 5 yields undefined.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcAgcType {

    undefined("undefined", -1),
    disable("disable", 0),
    adapt("adapt", 1),
    drc("drc", 2),
    noLimit("noLimit", 3),;

    private final String mName;
    private final int mValue;

    DrtcAgcType(String mName, int mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    public static DrtcAgcType fromValue(int value) {
        MethodTracer.i(69515);
        for (DrtcAgcType aesType : values()) {
            if (aesType.getValue() == value) {
                MethodTracer.o(69515);
                return aesType;
            }
        }
        MethodTracer.o(69515);
        return undefined;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }
}
