/*
 * Names the audio output routes, each with an integer code and a display name. Unlike most sibling
 * enums, fromValue throws on an unknown code, and setName can change a constant's name at runtime.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAudioRouterType {
    unknown("unknown", -1),
    handset("handset", 0),
    speaker("speaker", 1),
    wiredEarphone("wiredEarphone", 2),
    bluetooth("bluetooth", 3),
    others("others", 4);

    /**
     * Not final: each enum constant is one object shared by the whole process, so a setName call
     * changes what getName returns for every caller.
     */
    private String mName;
    private final int mValue;

    BaseAudioRouterType(String name, int value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * There is no fallback: an unmatched code such as 5 throws IllegalArgumentException, so
     * callers decoding outside input must handle it; -1 maps to unknown.
     */
    public static BaseAudioRouterType fromValue(int value) {
        MethodTracer.i(70086);
        for (BaseAudioRouterType baseAudioRouterType : BaseAudioRouterType.values()) {
            if (baseAudioRouterType.getValue() == value) {
                MethodTracer.o(70086);
                return baseAudioRouterType;
            }
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("invalid value: " + value);
        MethodTracer.o(70086);
        throw illegalArgumentException;
    }
}
