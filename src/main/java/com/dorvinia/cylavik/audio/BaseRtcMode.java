/*
 * Names the two RTC modes, mcu (0) and sfu (1), each with a display name and a code. fromValue
 * falls back to mcu for any code that does not match.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseRtcMode {

    mcu("mcu", 0),
    sfu("sfu",1);

    private final String mName;
    private final int mValue;

    private BaseRtcMode(String name, int value){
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
     * fromValue(1) gives sfu; any code other than 0 or 1 returns mcu.
     */
    public static BaseRtcMode fromValue(int value) {
        MethodTracer.i(71286);
        for (BaseRtcMode rtcMode : BaseRtcMode.values()) {
            if (rtcMode.getValue() == value) {
                MethodTracer.o(71286);
                return rtcMode;
            }
        }
        BaseRtcMode baseRtcMode = mcu;
        MethodTracer.o(71286);
        return baseRtcMode;
    }
}
