/*
 * Names the echo-cancellation choices, each with a display name and an integer code. fromValue
 * turns a code back into a constant, and auto (-1) is what any unmatched code becomes.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAecType {
    auto("auto", -1),
    disable("disable", 0),
    ai("ai", 1),
    tradition("tradition", 2),
    linear("linear", 3),
    webrtc("webrtc", 4);

    private final String mName;
    private final int mValue;

    private BaseAecType(String name, int value)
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
     * Linear scan over the constants; fromValue(3) gives linear, while fromValue(7) falls back to
     * auto.
     */
    public static BaseAecType fromValue(int value)
    {
        MethodTracer.i(68789);
        for (BaseAecType aecType : BaseAecType.values()) {
            if (aecType.getValue() == value) {
                MethodTracer.o(68789);
                return aecType;
            }
        }
        BaseAecType baseAecType = auto;
        MethodTracer.o(68789);
        return baseAecType;
    }
}
