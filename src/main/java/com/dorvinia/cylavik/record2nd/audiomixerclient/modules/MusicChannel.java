/*
 * Feeds a one-channel accompaniment from the native decoder into the mixer. renderChannelData
 * delegates to readMusicData, which holds the lock and reads samples only while playing. It
 * reports the decoder position to the listener on every ninth read. At the end of the data it
 * clears playing and calls onMusicPlayFinished directly on the reading thread. setChannelPlaying
 * writes the same flag that readMusicData checks.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

/**
 * 混音时调用的音乐通道
 */
public class MusicChannel implements AudioController.ChannelAction {
    private JNIFFmpegDecoder decoder = null;
    private long decoderHandle = 0;

    private String sourcePath = null;
    private MusicListener listener;

    private boolean playing = false;

    private int bufferSize = 2048;

    /**
     * Empty array used only as a monitor guarding the reads, position and counter in
     * readMusicData.
     */
    private byte[] lock = new byte[0];

    private long position = 0;
    private long length = 0;
    private int updateCounter = 0;
    private int channelMode = 1;

    public MusicChannel() {

    }


    public interface MusicListener {
        void onMusicPlayFinished();
        void onMusicUpdataPosition(long position);
    }

    /**
     * 读取指定长度的伴奏pcm数据，读完时通知监听者播放结束
     * @param voiceaudioPointer 裸数据
     * @param numFrames 指定长度
     * @return 读到数据时返回numFrames，否则返回0
     */
    public int readMusicData(short[] voiceaudioPointer, int numFrames) {
        MethodTracer.i(97192);
        synchronized (lock) {
            if (!playing || decoder == null) {
                MethodTracer.o(97192);
                return 0;
            }

            int resMusic = 0;
            // Reads only while at least 200 units remain between the decoder position and its
            // length. Otherwise position resets to 0 and resMusic stays 0, so the end handling
            // below runs even before the decoder itself reports empty.
            if ((decoder.getLength(decoderHandle) - decoder
                    .getPosition(decoderHandle)) >= 200) {
                position =  decoder.getPosition(decoderHandle);
                // Counts reads; the listener hears the position on the 9th, 18th, 27th call and so
                // on.
                if (++updateCounter % 9 == 0) {
                    if (listener != null) {
                        listener.onMusicUpdataPosition(position);
                    }
                }
                // numFrames is passed straight through as the sample count, consistent with the
                // channel mode of 1.
                resMusic = decoder.readFFSamples(decoderHandle,
                        voiceaudioPointer, numFrames);
            } else {
                position = 0;
            }

            // The finish callback runs on the reading thread while the lock is still held.
            if (resMusic <= 0) {
                AVLog.error("MusicChannel",
                        "SocialContactAudioData getMusicData resMusic <= 0");
                playing = false;
                if (listener != null) {
                    AVLog.error("MusicChannel",
                            "SocialContactAudioData getMusicData onMusicPlayFinished ! ");
                    listener.onMusicPlayFinished();
                }
                MethodTracer.o(97192);
                return 0;
            }
        }
        MethodTracer.o(97192);
        // Returns the requested count, not the number of samples the decoder actually read.
        return numFrames;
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
    public boolean renderChannelData(int numFrames, short[] data) {
        MethodTracer.i(97194);
        if (readMusicData(data, numFrames) > 0) {
            MethodTracer.o(97194);
            return true;
        } else {
            MethodTracer.o(97194);
            return false;
        }
    }

    @Override
    public void setChannelPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }

}
