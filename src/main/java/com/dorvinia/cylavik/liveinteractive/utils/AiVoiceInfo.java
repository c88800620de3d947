/*
 * Holds one voice option's enabled flag, name, id and description as public fields, defaulting to
 * off and empty, and joins all four with single spaces in toString.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AiVoiceInfo {
    public boolean enabled = false;

    public String voiceName = "";

    public String voiceId = "";

    public String voiceDesc = "";

    @Override
    public String toString() {
        MethodTracer.i(87223);
        String toStr = enabled + " " + voiceName + " " + voiceId + " " + voiceDesc;
        MethodTracer.o(87223);
        return toStr;
    }
}
