/*
 * Names the protocols for pulling an audio stream, each with an integer code: udp 0, rtmp 1, http
 * 2. fromValue turns a code back into a constant, and invalid (-1) is what any unmatched code
 * becomes.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BasePullAudioStreamType {
    invalid("invalid",  -1),
    udp("udp",0),
    rtmp("rtmp",1),
    http("http",2);

    private final String mName;
    private final int mValue;

    private BasePullAudioStreamType(String name,int value)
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
     * fromValue(1) gives rtmp; fromValue(3) returns invalid, so callers must check for invalid
     * instead of null.
     */
    public static BasePullAudioStreamType fromValue(int value)
    {
        MethodTracer.i(71166);
        for (BasePullAudioStreamType audioStreamType : BasePullAudioStreamType.values()) {
            if (audioStreamType.getValue() == value) {
                MethodTracer.o(71166);
                return audioStreamType;
            }
        }
        BasePullAudioStreamType basePullAudioStreamType = invalid;
        MethodTracer.o(71166);
        return basePullAudioStreamType;
    }
}
