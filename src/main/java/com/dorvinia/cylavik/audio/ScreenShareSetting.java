/*
 * Holds screen-share video and audio flags, both false by default, and prints them for logs as
 * (video:false audio:false).
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

// 屏幕分享参数
public class ScreenShareSetting {
    private boolean videoEnabled = false;
    private boolean audioEnabled = false;

    @Override
    public String toString() {
        MethodTracer.i(73661);
        String str = "(" +"video:" + videoEnabled + " audio:" + audioEnabled + ")";
        MethodTracer.o(73661);
        return str;
    }
}
