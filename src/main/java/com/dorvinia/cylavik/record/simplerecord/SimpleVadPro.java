/*
 * Wraps a native voice-activity detector held by nativeHandle: processAudio passes each frame to
 * it and takes the speech state from index 1 of the result, or forces 1 when VAD is disabled. The
 * first frame fires onRecordOneVadStarted and every frame fires onRecordCurrentVadState. elapsedMs
 * accumulates the duration of non-speech frames since the last speech frame, which updateOffset
 * combines with a hangover count into offsetMs. release() frees the native handle once.
 */
package com.dorvinia.cylavik.record.simplerecord;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioVAD;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleVadPro {

    private JNIAudioVAD vadProcessor = new JNIAudioVAD();
    private boolean started = false;
    private boolean vadEnabled = false;
    /**
     * Frames of hangover after speech; updateOffset resets remainingHangover to this on speech and
     * counts it down otherwise.
     */
    public int hangoverFrames = 8;
    public int remainingHangover = hangoverFrames;
    public int vadState = 0;
    public int sampleRate = 16000;
    public int frameSize = 320;
    public int elapsedMs = 0;
    int[] lastVadResult = new int[3];
    private volatile AtomicBoolean released = new AtomicBoolean();
    private int offsetMs;
    VadRecordEngine.VadRecordEngineListener listener;

    private long nativeHandle;

    public SimpleVadPro(int speech_smooth, int Voice_valid, boolean vadEnabled, int sr) {
        this.vadEnabled = vadEnabled;
        sampleRate = sr;
        released.set(false);
        // The native handle is created here and must be freed through release().
        nativeHandle = vadProcessor.init(sampleRate, frameSize, 0, 3, speech_smooth, 5, (float)0.3, Voice_valid);
        AVLog.debug("SimpleVadPro","vad speech_smooth = "+speech_smooth);
        AVLog.debug("SimpleVadPro","vad Voice_valid = "+Voice_valid);
        AVLog.debug("SimpleVadPro","vad sr = "+sampleRate);
    }

    public int getOffsetMs() {
        return offsetMs;
    }

    public void release(){
        MethodTracer.i(93555);
        AVLog.debug("SimpleVadPro", "vadPro release.");
        // Guards against freeing the native handle twice.
        if (!released.get()) {
            released.set(true);
            vadProcessor.free(nativeHandle);
        }
        MethodTracer.o(93555);
    }

    public void setProcessListener(VadRecordEngine.VadRecordEngineListener listener) {
        MethodTracer.i(93556);
        AVLog.debug("SimpleVadPro","SimpleVadPro setProcessListener listener = " + listener);
        this.listener = listener;
        MethodTracer.o(93556);
    }

    /**
     * Always returns 0; the result is read through getOffsetMs. Example at 16000 Hz: 32000 samples
     * is 2000 ms, minus elapsedMs 640 gives 1360; after three non-speech calls remainingHangover
     * is 5, adding (8-5)*64 = 192 for 1552.
     */
    public int updateOffset(long totalSamples, int ts) {
        if(!started) {
            return 0;
        }
        if (vadState == 1) {
            remainingHangover = hangoverFrames;
        } else if(remainingHangover > 0) {
            --remainingHangover;
        }
        int LOW_FRAME = (int)(totalSamples*1000f/sampleRate)-elapsedMs;
        int speechElapsed = (hangoverFrames-remainingHangover)*64;
        offsetMs = LOW_FRAME + speechElapsed;
        return 0;
    }

    public int processAudio(short[] audio) {
        MethodTracer.i(93554);
        if(audio == null) {
            MethodTracer.o(93554);
            return 0;
        }
        if (vadEnabled) {
            lastVadResult = vadProcessor.proc(nativeHandle, audio);
            vadState = lastVadResult[1];
        } else {
            vadState = 1;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onRecordOneVadStarted();
            }
        }
        if (started) {
            if (listener != null) {
                listener.onRecordCurrentVadState(vadState);
            }
        }
        if(vadState == 1) {
            elapsedMs = 0;
        } else if(started) {
            // Each non-speech frame adds its duration; a 320-sample frame at 16000 Hz adds 20 ms.
            elapsedMs += (int) (audio.length*1000f/sampleRate);
        }
        MethodTracer.o(93554);
        return vadState;
    }

}
