/*
 * Holds the video jitter buffer delay in milliseconds and the frame rate leaving that buffer, and
 * formats them as an indented text block for display.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JitterInfo {
    int jitterMs;
    int jitterOutFrameRate;

    /**
     * Output starts with a Jitter header line and an indented Jitter line, then the indented video
     * line. For example, delay 40 and rate 25 give jitter buffer: 40 Ms, frameRate: 25.
     */
    public String description(){
        MethodTracer.i(82547);
        StringBuffer buf = new StringBuffer();
        buf.append("Jitter: ");
        buf.append("\n");
        buf.append("\t\t\t\t");
        buf.append("Jitter: ");
        buf.append("\n");
        buf.append("\t\t\t\t");

        buf.append("[video] jitter buffer: ");
        buf.append(jitterMs);
        buf.append(" Ms, frameRate: ");
        buf.append(jitterOutFrameRate);
        buf.append("\n");
        String ret = buf.toString();
        MethodTracer.o(82547);
        return ret;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public int getJitterOutFrameRate() {
        return jitterOutFrameRate;
    }

    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    public void setJitterOutFrameRate(int jitterOutFrameRate) {
        this.jitterOutFrameRate = jitterOutFrameRate;
    }
}
