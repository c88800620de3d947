/*
 * Reasons a screen capture stopped, each with a name and an int code from 0 to 2, plus fromValue
 * to map a code back.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum DrtcScreenStopReason {
    userCall("userCall",0),
    openFailed("openFailed",1),
    deviceDisconnect("deviceDisconnect",2);

    private DrtcScreenStopReason(String name,int value){
        this.mName = name;
        this.mValue = value;
    }
    private String mName;
    private int mValue;

    public String getName() {
        return mName;
    }
    public int getValue() {
        return mValue;
    }

    /**
     * Unknown codes fall back to userCall, so fromValue(5) returns the same constant as
     * fromValue(0).
     */
    public static DrtcScreenStopReason fromValue(int value){
        MethodTracer.i(72821);
        DrtcScreenStopReason[] values = DrtcScreenStopReason.values();
        for(DrtcScreenStopReason type : values){
            if(type.getValue() == value){
                MethodTracer.o(72821);
                return type;
            }
        }
        DrtcScreenStopReason userCall = DrtcScreenStopReason.userCall;
        MethodTracer.o(72821);
        return userCall;
    }

}
