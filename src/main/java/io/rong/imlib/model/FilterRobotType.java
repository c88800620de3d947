/*
 * Lists robot-filter modes with fixed integer codes 0 to 2 and maps a code back to its constant by
 * a linear scan over values().
 */
package io.rong.imlib.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 过滤机器人类型。
 */
public enum FilterRobotType {

    /**
     * 不过滤
     */
    ALL(0),

    /**
     * 过滤机器人
     */
    EXCLUDE_ROBOT(1),

    EXCLUDE_ONLY(2);

    private final int value;

    FilterRobotType(int value) {
        this.value = value;
    }

    /**
     * fromValue(1) returns EXCLUDE_ROBOT; a code such as 5 or -1 matches nothing and yields ALL
     * rather than null or an exception.
     */
    public static FilterRobotType fromValue(int value) {
        MethodTracer.i(150149);
        FilterRobotType[] types = values();
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            FilterRobotType type = types[i];
            if (value == type.getValue()) {
                MethodTracer.o(150149);
                return type;
            }
        }

        // Unknown values fall back to ALL
        FilterRobotType result = ALL;
        MethodTracer.o(150149);
        return result;
    }

    public int getValue() {
        return value;
    }
}
