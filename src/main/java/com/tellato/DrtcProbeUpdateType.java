/*
 * Lists the probe update kinds, each pairing a name with an int code from 0 to 5, and maps codes
 * back to constants through fromValue.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 用于表示处理 probe 网络的类型
 */
public enum DrtcProbeUpdateType {
    kUpdateParemeters("kUpdateParemeters",0),
    kUpdateNetworkStatus("kUpdateNetworkStatus",1),
    kUpdateSignalServer("kUpdateSignalServer",2),
    kUpdateJoinStatus("kUpdateJoinStatus",3),
    kUpdateBackgroundStatus("kUpdateBackgroundStatus",4),
    kUpdateScreenStatus("kUpdateScreenStatus",5);

    private DrtcProbeUpdateType(String name,int value){
        this.mName = name;
        this.mValue = value;
    }

    private String mName;
    private int mValue;

    public String getName(){
        return mName;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Scans values() linearly. An unmatched code falls back to kUpdateParemeters, so fromValue(0)
     * and fromValue(9) both return it and callers cannot tell them apart.
     */
    public static DrtcProbeUpdateType fromValue(int value){
        MethodTracer.i(71750);
        DrtcProbeUpdateType[] values = DrtcProbeUpdateType.values();
        for (DrtcProbeUpdateType type : values) {
            if(type.getValue() == value){
                MethodTracer.o(71750);
                return type;
            }
        }
        DrtcProbeUpdateType kUpdateParemeters = DrtcProbeUpdateType.kUpdateParemeters;
        MethodTracer.o(71750);
        return kUpdateParemeters;
    }
}
