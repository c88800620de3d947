/*
 * Names the two channel roles, broadcaster (0) and audience (1). fromValue falls back to
 * broadcaster, the same role BaseChannelStatus starts with.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseRoleType {
    broadcaster("broadcaster", 0),
    audience("audience", 1) ;

    private final String mName;
    private final int mValue;

    private BaseRoleType(String name, int value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * fromValue(1) gives audience; fromValue(2) or any negative code returns broadcaster.
     */
    public static BaseRoleType fromValue(int value) {
        MethodTracer.i(71269);
        for (BaseRoleType roleType : BaseRoleType.values()) {
            if (roleType.getValue() == value) {
                MethodTracer.o(71269);
                return roleType;
            }
        }
        BaseRoleType baseRoleType = broadcaster;
        MethodTracer.o(71269);
        return baseRoleType;
    }
}
