/*
 * Holds the screen-capture request: a result code and Intent for the projection, plus the size and
 * frame rate, with toString giving a short "WxH fps:N" form for logs.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LiveInteractiveCaptureParam {
    public LiveInteractiveCaptureParam(int resultCode, Intent data, int width, int height, int fps) {
        this.resultCode = resultCode;
        this.projectionData = data;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    int resultCode;
    Intent projectionData;
    public int width;  //采集宽度
    public int height;
    int fps; //帧率

    @Override
    public String toString() {
        MethodTracer.i(75723);
        // For example, 1280, 720 and 30 give "1280x720 fps:30".
        String s = width + "x" + height + " fps:" + fps;
        MethodTracer.o(75723);
        return s;
    }
}
