/*
 * Reasons for leaving a channel, with int codes 0, 2, 3 and 4, plus fromValue to map a code back.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * <p> 离开频道的原因
 * <p/>
 */
public enum LeaveChannelReson {
    userCall(0),
    roleChange(2),
    dispatchError(3),other(4);

    private int mValue;

    private LeaveChannelReson(int value){
        mValue = value;
    }
    public int getValue() {
        return mValue;
    }

    /**
     * No constant has code 1, so fromValue(1), like any other unmatched code, returns other.
     */
    public static LeaveChannelReson fromValue(int value){
        MethodTracer.i(72888);
        LeaveChannelReson[] values = LeaveChannelReson.values();
        for(LeaveChannelReson type : values){
            if(type.getValue() == value){
                MethodTracer.o(72888);
                return type;
            }
        }
        LeaveChannelReson other = LeaveChannelReson.other;
        MethodTracer.o(72888);
        return other;
    }
}
