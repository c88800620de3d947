/*
 * Names the gain-control choices, each with a display name and an integer code. fromValue turns a
 * code back into a constant, and auto (-1) is what any unmatched code becomes.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum  BaseAgcType {
    auto("auto", -1),
    disable("disable", 0),
    adapt("adapt", 1),
    drc("drc", 2),
    noLimit("noLimit", 3);

    private final String mName;
    private final int mValue;

    private BaseAgcType(String name, int value)
    {
        mName = name;
        mValue = value;
    }

    public String getName()
    {
        return mName;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * Linear scan over the constants; fromValue(2) gives drc, while fromValue(9) falls back to
     * auto.
     */
    public static BaseAgcType fromValue(int value)
    {
        MethodTracer.i(68892);
        for (BaseAgcType agcType : BaseAgcType.values()) {
            if (agcType.getValue() == value) {
                MethodTracer.o(68892);
                return agcType;
            }
        }
        BaseAgcType baseAgcType = auto;
        MethodTracer.o(68892);
        return baseAgcType;
    }
}
