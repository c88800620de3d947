/*
 * Wraps one native sound-processing instance whose handle lives in a single field. initSC must run
 * first to get that handle. The type, strength, gender and process calls then pass it to native
 * code, and releaseSC frees it. Each public method brackets its native call with MethodTracer
 * enter and exit calls under its own numeric id.
 */
package com.dorvinia.cylavik.soundconsole;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JNISoundConsole {
    static {
        // Runs once when the class is first initialized, so the native methods below resolve
        // before any instance can call them.
        System.loadLibrary("rtmpdump");
    }

    /**
     * Stays 0 until initSC stores the value returned by native init. The other methods pass it
     * unchecked, and releaseSC does not reset it.
     */
    private long soundConsoleHandle = 0;

    public void initSC(int nSampleRate, int nChannel, int nFrameLength) {
        MethodTracer.i(99602);
        this.soundConsoleHandle = init(nSampleRate, nChannel, nFrameLength);
        MethodTracer.o(99602);
    }

    public int getSCGender(short[] samples, int samplesLength) {
        MethodTracer.i(99603);
        int result = getGender(soundConsoleHandle, samples, samplesLength);
        MethodTracer.o(99603);
        return result;
    }

    public void setSCType(LZSoundConsole.LZSoundConsoleType nType, String strPrarms) {
        MethodTracer.i(99604);
        // Sends the enum's ordinal as the type code, so reordering the enum constants changes the
        // number native code receives.
        setType(soundConsoleHandle, nType.ordinal(), strPrarms);
        MethodTracer.o(99604);
    }

    public void setSCStrength(float fStrength) {
        MethodTracer.i(99605);
        setStrength(soundConsoleHandle, fStrength);
        MethodTracer.o(99605);
    }

    public void processSC(short[] inSamples, int inLength, short[] outSamples, int[] outLength) {
        MethodTracer.i(99606);
        // Returns nothing, so any output can only come back through the arrays passed in.
        process(soundConsoleHandle, inSamples, inLength, outSamples, outLength);
        MethodTracer.o(99606);
    }

    public void releaseSC() {
        MethodTracer.i(99607);
        release(soundConsoleHandle);
        MethodTracer.o(99607);
    }

    private native long init(int nSampleRate, int nChannel, int nFrameLength);

    private native int getGender(long handle, short[] samples, int samplesLength);

    private native void setType(long handle, int nType, String strPrarms);

    private native void setStrength(long handle, float fStrength);

    private native void process(long handle, short[] inSamples, int inLength, short[] outSamples, int[] outLength);

    private native void release(long handle);
}
