/*
 * Names the noise-suppression choices, each with a display name and an integer code. fromValue
 * turns a code back into a constant, and auto (-1) is what any unmatched code becomes.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAnsType {
    auto("auto", -1),
    disable("disable", 0),
    webrtc("webrtc", 1),
    ai("ai", 2),
    music("music", 3);

    private final String mName;
    private final int mValue;

    private BaseAnsType(String name, int value)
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
     * Linear scan over the constants; fromValue(3) gives music, while fromValue(5) falls back to
     * auto.
     */
    public static BaseAnsType fromValue(int value)
    {
        MethodTracer.i(69127);
        for (BaseAnsType ansType : BaseAnsType.values()) {
            if (ansType.getValue() == value) {
                MethodTracer.o(69127);
                return ansType;
            }
        }
        BaseAnsType baseAnsType = auto;
        MethodTracer.o(69127);
        return baseAnsType;
    }
}
