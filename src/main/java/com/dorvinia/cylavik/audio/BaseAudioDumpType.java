/*
 * Names the two dump formats, opus (0) and pcm (1). There is no unknown constant here, so
 * fromValue falls back to opus for any code that does not match.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAudioDumpType {
    opus("opus", 0),
    pcm("pcm", 1);

    private final String mName;
    private final int mValue;

    private BaseAudioDumpType(String name, int value)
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
     * fromValue(1) gives pcm; fromValue(2) or fromValue(-1) both give opus, so an unknown code
     * cannot be told apart from a real opus request.
     */
    public static BaseAudioDumpType fromValue(int value)
    {
        MethodTracer.i(69311);
        for (BaseAudioDumpType audioDumpType : BaseAudioDumpType.values()) {
            if (audioDumpType.getValue() == value) {
                MethodTracer.o(69311);
                return audioDumpType;
            }
        }
        BaseAudioDumpType baseAudioDumpType = opus;
        MethodTracer.o(69311);
        return baseAudioDumpType;
    }
}
