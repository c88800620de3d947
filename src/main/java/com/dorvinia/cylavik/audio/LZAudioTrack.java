/*
 * Wraps one AudioTrack for playback. init builds it through AudioTrackFactory with the given rate
 * and channel count and starts it, write streams 16-bit samples into it, and release stops and
 * frees it.
 */
package com.dorvinia.cylavik.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LZAudioTrack {

    private static String tag = "LzAudioTrack";
    private AudioTrack audioTrack = null;
    private int sampleRate = 44100;
    private int channels = 2;
    private int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public void init(int sampleRate_1, int channels_1) {
        MethodTracer.i(72854);
        sampleRate = sampleRate_1;
        channels = channels_1;
        audioTrack = AudioTrackFactory.createBuilder().setChannelConfig(channels).setSampleRate(sampleRate).build();

        // If creation fails, the track stays null, and write and release become no-ops.
        if (audioTrack == null) {
            AVLog.error(tag, "fail to create AudioTrack finally");
            MethodTracer.o(72854);
            return;
        }
        AVLog.error(tag, "create LzAudioTrack " + hashCode());
        audioTrack.play();
        MethodTracer.o(72854);
    }

    public void write(short[] bytes, int len) {
        MethodTracer.i(72855);
        if (audioTrack != null) {
            // Always writes len samples starting from offset 0 of the array.
            audioTrack.write(bytes, 0, len);
        }
        MethodTracer.o(72855);
    }

    public void release() {
        MethodTracer.i(72857);
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            // Nulling the field makes a second release, or a write after release, do nothing.
            audioTrack = null;
            AVLog.error(tag, "release LzAudioTrack " + hashCode());
        }
        MethodTracer.o(72857);
    }
}
