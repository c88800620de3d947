/*
 * Enumerates scene kinds, each pairing a string name with an integer code, and maps codes back to
 * constants.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseSceneType {

    // 自动
    auto("auto", -1),

    // 娱乐场景
    entertainment("entertainment", 0),

    // 通话场景
    communication("communication", 1),

    // 媒体场景
    media("media", 2);

    BaseSceneType(String name, int value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans the constants in declaration order for a matching code, and any unmatched code falls
     * back to auto. For example, fromValue(1) yields communication, while fromValue(7) yields
     * auto, the same as fromValue(-1).
     */
    public static BaseSceneType fromValue(int value) {
        MethodTracer.i(71493);
        BaseSceneType[] states = values();
        for (BaseSceneType state : states) {
            if (state.getValue() == value) {
                MethodTracer.o(71493);
                return state;
            }
        }
        MethodTracer.o(71493);
        return auto;
    }

    private final String mName;
    private final int mValue;
}
