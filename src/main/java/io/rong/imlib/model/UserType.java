/*
 * Maps user kinds to fixed int codes, 0 for NORMAL and 1 for ROBOT, and back again.
 */
package io.rong.imlib.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum UserType {
    NORMAL(0),
    ROBOT(1);
    
    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Searches values() one by one. Any unmatched code falls back to NORMAL, so fromValue(5)
     * returns NORMAL rather than failing.
     */
    public static UserType fromValue(int value) {
        MethodTracer.i(150723);
        for (UserType type : values()) {
            if (type.value == value) {
                MethodTracer.o(150723);
                return type;
            }
        }
        UserType userType = NORMAL;
        MethodTracer.o(150723);
        return userType;
    }
}
