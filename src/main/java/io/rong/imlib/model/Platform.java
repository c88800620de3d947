/*
 * Assigns each device platform a fixed integer code from 0 to 6 and resolves a code back to its
 * constant with valueOf(int).
 */
package io.rong.imlib.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 设备平台类型定义
 */
public enum Platform {
    /**
     * 其他
     */
    Platform_Other(0),
    /**
     * iOS
     */
    Platform_iOS(1),
    /**
     * Android
     */
    Platform_Android(2),
    /**
     * Web
     */
    Platform_Web(3),
    /**
     * PC
     */
    Platform_PC(4),
    /**
     * 小程序
     */
    Platform_MiniWeb(5),
    /**
     * 鸿蒙
     */
    Platform_HarmonyOS(6);

    private int code;

    Platform(int value) {
        code = value;
    }

    public int getValue() {
        return code;
    }

    /**
     * Scans values() for a match; codes with no match, such as 9 or -1, fall back to
     * Platform_Other, which is also the constant that code 0 returns.
     */
    public static Platform valueOf(int platform) {
        MethodTracer.i(150428);
        Platform[] platforms = values();
        int length = platforms.length;

        for(int i = 0; i < length; ++i) {
            Platform p = platforms[i];
            if (platform == p.getValue()) {
                MethodTracer.o(150428);
                return p;
            }
        }

        Platform result = Platform_Other;
        MethodTracer.o(150428);
        return result;
    }
}
