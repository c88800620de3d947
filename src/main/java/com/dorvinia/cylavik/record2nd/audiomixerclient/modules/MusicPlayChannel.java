/*
 * Streams music from the native decoder into the mixer. Each successful renderChannelData reads
 * numFrames*2 samples into the caller's buffer and reports the decoder's length and position to
 * the MusicPlayListener. On the first empty read the channel marks itself finished and posts
 * onMusicPlayFinished to the main thread through the controller's listener; every later call
 * returns false. Unlike the effect channel, it applies no volume scaling. release destroys the
 * decoder, after which rendering returns false.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

/**
 * 混音时调用的音乐播放通道
 */
public class MusicPlayChannel implements AudioController.ChannelAction {
    /**
     * 混音线程的读取次数
     */
    public int readCount = 0;

    private String sourcePath = null;
    private MusicPlayListener listener;

    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;
    private boolean finished = false;
    private AudioController audioController = null;
    private boolean playing = false;
    private int channelMode = 1;
    /**
     * Main-looper handler so the finish callback runs off the mixing thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MusicPlayChannel(AudioController c,MusicPlayListener listener) {
        audioController = c;
        this.listener = listener;
    }

    public void release() {
        MethodTracer.i(97298);
        if(decoder != null) {
            decoder.decoderDestroy(decoderHandle);
            decoder = null;
        }
        MethodTracer.o(97298);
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
        MethodTracer.i(97292);
        if(decoder == null) {
            MethodTracer.o(97292);
            return false;
        }
        if (!finished) {
            // 双声道，样本数为帧数的两倍
            if (decoder.readFFSamples(decoderHandle, data, numFrames * 2) > 0) {
                readCount++;
                // Called on the mixing thread for every successful block, with isPlaying always
                // passed as true.
                if (listener != null) {
                    listener.onUpDataMusicPlay(decoder.getLength(decoderHandle), decoder.getPosition(decoderHandle), true);
                }
                MethodTracer.o(97292);
                return true;
            }

            // Set before posting so the end is announced only once.
            finished = true;

            if (audioController.listener != null) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97289);
                        audioController.listener.onMusicPlayFinished();
                        MethodTracer.o(97289);
                    }
                };
                mainHandler.post(r);
            }
            MethodTracer.o(97292);
            return false;
        }
        MethodTracer.o(97292);
        return false;
    }

    @Override
    public void setChannelPlaying(boolean isPlaying) {
        playing = isPlaying;
    }

    public interface MusicPlayListener {
        void onUpDataMusicPlay(long length, long position, boolean isPlaying);
    }
}
