/*
 * Names the audio mode choices, each with a display name and an integer code. fromValue turns a
 * code back into a constant, and auto (-1) is what any unmatched code becomes.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAudioModeType {
    auto("auto",  -1),
    communication("communication",0),
    normal("normal",1);

    private final String mName;
    private final int mValue;

    private BaseAudioModeType(String name, int value)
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
     * Linear scan over the constants; fromValue(0) gives communication, while fromValue(2) falls
     * back to auto.
     */
    public static BaseAudioModeType fromValue(int value)
    {
        MethodTracer.i(69624);
        for (BaseAudioModeType audioModeType : BaseAudioModeType.values()) {
            if (audioModeType.getValue() == value) {
                MethodTracer.o(69624);
                return audioModeType;
            }
        }
        BaseAudioModeType baseAudioModeType = auto;
        MethodTracer.o(69624);
        return baseAudioModeType;
    }
}
