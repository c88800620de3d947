/*
 * Supplies an effect's PCM to the mixer as a two-channel source. renderChannelData pulls
 * numFrames*2 samples from the native decoder into the caller's buffer and scales them with
 * applyVolume. When the decoder yields no more data, the channel marks itself finished and posts
 * onEffectPlayFinished to the main thread; every later call returns false. release destroys the
 * decoder, and with no decoder rendering returns false. The playing flag is only stored and
 * reported, never read by rendering.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

/**
 * 混音时调用的音效通道
 */
public class EffectPlayChannel implements AudioController.ChannelAction {
    /**
     * 混音线程的读取次数
     */
    public int readCount = 0;

    private String sourcePath = null;

    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;
    private boolean finished = false;
    private AudioController audioController = null;
    private boolean playing = false;
    /**
     * Two channels, matching the read of two interleaved samples per frame in renderChannelData.
     */
    private int channelMode = 2;
    /**
     * Bound to the main looper so the finish callback runs on the UI thread rather than the mixing
     * thread that detects the end.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public EffectPlayChannel(AudioController c) {
        audioController = c;
    }

    /**
     * 根据混音比例调整Pcm裸音的音量值
     */
    private void applyVolume(short[] data, int length) {
        float volumeFactor; //混音比例
        // The factor is 0.3 only when recording in speaker mode while mixing, and 0.6 in every
        // other case. A sample of 10000 becomes 3000 or 6000. The cast truncates toward zero, so
        // -3 scaled by 0.6 gives -1.
        volumeFactor = audioController.recordMode != AudioController.RecordMode.SPEAKERMODE
                || !audioController.mixing
                ? 0.6f : 0.3f;
        if (volumeFactor != 1.0f) {
            for (int i = 0; i < length; ++i) {
                data[i] = (short) (data[i] * volumeFactor);
            }
        }
    }

    public void release() {
        MethodTracer.i(97127);
        // Nulling the decoder turns a second release into a no-op and makes later renders return
        // false.
        if(decoder != null) {
            decoder.decoderDestroy(decoderHandle);
            decoder = null;
        }
        MethodTracer.o(97127);
    }

    @Override
    public int getChannelMode() {
        return channelMode;
    }

    @Override
    public boolean getChannelPlaying() {
        return playing;
    }

    @Override
    public synchronized boolean renderChannelData(int numFrames, short[] data) {
        MethodTracer.i(97122);
        if (decoder == null) {
            MethodTracer.o(97122);
            return false;
        }
        if (!finished) {
            // 双声道，样本数为帧数的两倍
            if (decoder.readFFSamples(decoderHandle, data, numFrames * 2) > 0) {
                readCount++;
                applyVolume(data, numFrames * 2);
                MethodTracer.o(97122);
                return true;
            }
            // Set before posting so the finish callback is posted only once; later calls skip the
            // read entirely.
            finished = true;
            if (audioController.listener != null) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97109);
                        // 提示上层播放已经完成
                        audioController.listener.onEffectPlayFinished();
                        MethodTracer.o(97109);
                    }
                };
                mainHandler.post(r);
            }
            MethodTracer.o(97122);
            return false;
        }
        MethodTracer.o(97122);
        return false;
    }

    @Override
    public void setChannelPlaying(boolean isPlaying) {
        playing = isPlaying;
    }
}
