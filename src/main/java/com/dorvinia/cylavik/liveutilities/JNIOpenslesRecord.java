/*
 * Captures audio natively and can play samples back; setMonitor switches a native monitor flag.
 * Samples reach Java through recordDataCallback, which forwards them to a listener held in a
 * static field. Because that field is static, the listener set through any instance serves every
 * instance.
 */
package com.dorvinia.cylavik.liveutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

/**
 * 提供了直接采集声音，以及播放采集到的声音的功能的类。
 */
public class JNIOpenslesRecord extends Thread {
    private final static String TAG = "JNIOpenslesRecord";

    private static OpenslesRecordListener mListner;

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long openRecord(int sampleRate, int channelCount);

    public native void releaseRecord(long handle);

    public native void playdata(long handle, short[] data, int len);

    public native void setMonitor(long handle, boolean isMon);

    public void setOpenslesRecordListener(OpenslesRecordListener listener) {
        MethodTracer.i(90140);
        AVLog.debug(TAG, "JNIOpenslesRecord setOpenslesRecordListener listener = " + listener);
        mListner = listener;
        MethodTracer.o(90140);
    }

    public void recordDataCallback(short[] data, int len) {
        MethodTracer.i(90141);
        // Reading the field once keeps the null check and the call on the same listener if another
        // thread replaces it in between.
        OpenslesRecordListener listener = mListner;
        if (listener != null) {
            listener.onRecordData(data, len);
        }
        MethodTracer.o(90141);
    }

    public interface OpenslesRecordListener {
        public void onRecordData(short[] data, int len);
    }
}
