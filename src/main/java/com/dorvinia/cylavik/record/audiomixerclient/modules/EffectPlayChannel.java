/*
 * Plays a decoded sound effect as a mixer channel. Each renderChannelData call pulls the next
 * block from the native decoder, scales it by a volume that depends on the mode, and reports
 * whether it produced audio. When the decoder runs dry, the channel sets an end flag and notifies
 * the listener once on the main thread.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import android.os.Handler;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

public class EffectPlayChannel implements AudioController.ChannelAction {

    private AudioController controller;
    private Handler mainHandler;

    public int framesRead = 0;
    private String filePath = null;
    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;
    private boolean endReached = false;
    private boolean channelPlaying = false;

    public EffectPlayChannel(AudioController controller) {
        this.controller = controller;
        // Uses a main-looper handler so the finish callback runs on the application's main thread.
        mainHandler = new Handler(ApplicationContext.getContext().getMainLooper());
    }

    private void applyVolume(short[] frame, int samples) {
        float volume = 0;
        // Volume is 0.3 in speaker mode with processing enabled, and 0.6 otherwise.
        if (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && controller.processingEnabled) {
            volume = 0.3f;
        } else {
            volume = 0.6f;
        }
        if (volume != 1.0f) {
            // The compound assignment casts back to short and truncates: 1001 * 0.3 = 300.3 is
            // stored as 300.
            for (int i = 0; i < samples; i++) frame[i] *= volume;
        }
    }


    public void releaseDecoder() {
        MethodTracer.i(92166);
        if (decoder != null) {
            decoder.decoderDestroy(decoderHandle);
            decoder = null;

        }
        MethodTracer.o(92166);
    }

    @Override
    public boolean getChannelPlaying() {
        return channelPlaying;
    }

    @Override
    public synchronized boolean renderChannelData(int samples, short[] frame) {
        MethodTracer.i(92161);
        if (decoder == null) {
            MethodTracer.o(92161);
            return false;
        }

        if (!endReached) {
            // Asks for samples * 2 values, so frame must hold that many; any positive count is
            // treated as a full block.
            if (decoder.readFFSamples(decoderHandle, frame, samples * 2) > 0) {
                framesRead++;
                applyVolume(frame, samples * 2);
                MethodTracer.o(92161);
                return true;
            }
            // Once endReached is set, the callback has been posted and later calls return false
            // without touching the decoder.
            endReached = true;
            if (controller.listener != null) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        MethodTracer.i(92114);
                        controller.listener.onEffectPlayFinished();
                        MethodTracer.o(92114);
                    }

                });
            }
            MethodTracer.o(92161);
            return false;
        }
        MethodTracer.o(92161);
        return false;

    }

    @Override
    public void setChannelPlaying(boolean playing) {
        channelPlaying = playing;
    }
}
