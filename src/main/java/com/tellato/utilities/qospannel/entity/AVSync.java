/*
 * Holds one audio-video sync offset in milliseconds and turns it into a single labelled line of
 * text for display.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AVSync {
    int avSyncMs;

    /**
     * Returns one line ending in a newline, for example avsync: 0 before the setter is called.
     */
    public String description(){
        MethodTracer.i(82287);
        StringBuffer buf = new StringBuffer();
        buf.append("avsync: " + avSyncMs + "\n");
        String ret = buf.toString();
        MethodTracer.o(82287);
        return ret;
    }

    public int getAvSyncMs() {
        return avSyncMs;
    }

    public void setAvSyncMs(int avSyncMs) {
        this.avSyncMs = avSyncMs;
    }
}
