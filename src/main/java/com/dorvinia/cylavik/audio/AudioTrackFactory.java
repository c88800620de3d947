/*
 * Builds a 16-bit PCM AudioTrack from a fluent Builder. createBuilder gives a Builder with
 * defaults, the setters change single fields, and build calls createTrack up to twice. createTrack
 * asks the platform for the minimum buffer size, enlarges it with adjustBufferSize, constructs the
 * track, and returns null if the track did not initialize.
 */
package com.dorvinia.cylavik.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AudioTrackFactory {

    public static Builder createBuilder() {
        MethodTracer.i(68781);
        Builder builder = new Builder();
        MethodTracer.o(68781);
        return builder;
    }

    public static class Builder {
        private int sampleRate;
        private int channelConfig;
        private int streamType;
        private int mode;

        /**
         * Defaults: 44100 Hz, the stereo channel constant, the music stream and streaming mode, so
         * build works with no setters called.
         */
        private Builder() {
            this.sampleRate = 44100;
            this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            this.streamType = AudioManager.STREAM_MUSIC;
            this.mode = AudioTrack.MODE_STREAM;
        }

        /**
         * Tries once more after a failed attempt; callers still receive null if both attempts
         * fail, so they must check the result.
         */
        public AudioTrack build() {
            MethodTracer.i(68745);
            AudioTrack audioTrack = createTrack();
            if (audioTrack == null) {
                AVLog.error("AudioTrackFactory", "createAudioTrack fail and try again");
                audioTrack = createTrack();
                if (audioTrack == null) {
                    AVLog.error("AudioTrackFactory", "createAudioTrack fail finally");
                }
            }
            MethodTracer.o(68745);
            return audioTrack;
        }

        /**
         * Only 1 and 2 are accepted; any other count logs an error and leaves channelConfig at its
         * previous value while still returning the builder.
         */
        public Builder setChannelConfig(int i) {
            MethodTracer.i(68744);
            if (i == 1) {
                this.channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else if (i == 2) {
                this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            } else {
                AVLog.error("AudioTrackFactory", "only support mono and stereo");
            }
            MethodTracer.o(68744);
            return this;
        }

        public Builder setSampleRate(int i) {
            this.sampleRate = i;
            return this;
        }

        public Builder setStreamType(int i) {
            this.streamType = i;
            return this;
        }

        /** AudioTrack.MODE_STATIC or MODE_STREAM (the default). */
        public Builder setMode(int i) {
            this.mode = i;
            return this;
        }

        private AudioTrack createTrack() {
            MethodTracer.i(68746);
            // getMinBufferSize returns a negative error code when the rate and channel combination
            // is unsupported, which is why only positive sizes go on.
            int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize > 0) {
                int adjustBufferSize = adjustBufferSize(minBufferSize);
                AudioTrack audioTrack = new AudioTrack(this.streamType, this.sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT, adjustBufferSize, this.mode);
                // 1 is AudioTrack.STATE_INITIALIZED; an uninitialized track is released here so
                // its native resources are not leaked before null is returned.
                if (audioTrack.getState() == 1) {
                    MethodTracer.o(68746);
                    return audioTrack;
                }
                audioTrack.release();
            }
            MethodTracer.o(68746);
            return null;
        }

        // Doubles the buffer size until it is at least 20000 bytes.
        private static int adjustBufferSize(int i) {
            MethodTracer.i(68747);
            if (i < 20000) {
                i = AudioTrackFactory.Builder.adjustBufferSize(i * 2);
            }
            MethodTracer.o(68747);
            return i;
        }
    }
}
