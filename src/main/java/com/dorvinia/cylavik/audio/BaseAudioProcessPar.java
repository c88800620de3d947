/*
 * Pairs a sample rate with a channel count, each held as a nested enum. Both nested enums use auto
 * with code 0 as their fallback, and each keeps its real rate in Hz or its channel count as the
 * code. The two fields are set only by the two-argument constructor and read through channels()
 * and sampleRate().
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public class BaseAudioProcessPar {

    /**
     * Codes are the rate in Hz, so getValue of sampleRate48K is 48000 and can be used directly as
     * a rate; auto's 0 is not a real rate.
     */
    public enum InteractiveAudioSampleRate {
        auto("auto", 0),
        sampleRate16K("sampleRate16K",16000),
        sampleRate48K("sampleRate48K",48000);

        private final String mName;
        private final int mValue;

        private InteractiveAudioSampleRate(String name,int value)
        {
            mName = name;
            mValue = value;
        }

        public String getName()
        {
            return mName;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * Matches exact Hz only: fromValue(16000) gives sampleRate16K, while fromValue(44100)
         * falls back to auto.
         */
        public static InteractiveAudioSampleRate fromValue(int value)
        {
            MethodTracer.i(69813);
            for (InteractiveAudioSampleRate sampleRate : InteractiveAudioSampleRate.values()) {
                if (sampleRate.getValue() == value) {
                    MethodTracer.o(69813);
                    return sampleRate;
                }
            }
            InteractiveAudioSampleRate interactiveAudioSampleRate = auto;
            MethodTracer.o(69813);
            return interactiveAudioSampleRate;
        }
    }

    /**
     * Codes are the channel count itself, so getValue of stereo is 2.
     */
    public enum InteractiveAudioChannels {
        auto("auto",  0),
        mono("mono",1),
        stereo("stereo",2);

        private final String mName;
        private final int mValue;

        private InteractiveAudioChannels(String name,int value)
        {
            mName = name;
            mValue = value;
        }

        public String getName()
        {
            return mName;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * fromValue(1) gives mono; fromValue(6) falls back to auto.
         */
        public static InteractiveAudioChannels fromValue(int value)
        {
            MethodTracer.i(69809);
            for (InteractiveAudioChannels channels : InteractiveAudioChannels.values()) {
                if (channels.getValue() == value) {
                    MethodTracer.o(69809);
                    return channels;
                }
            }
            InteractiveAudioChannels interactiveAudioChannels = auto;
            MethodTracer.o(69809);
            return interactiveAudioChannels;
        }
    }

    /**
     * Package-private and without setters, so outside the package only the two-argument
     * constructor can set them.
     */
    InteractiveAudioSampleRate mSampleRate;
    InteractiveAudioChannels mChannels;

    public InteractiveAudioChannels channels()
    {
        return this.mChannels;
    }

    public InteractiveAudioSampleRate sampleRate()
    {
        return this.mSampleRate;
    }

    /**
     * Leaves both fields null, so channels() and sampleRate() return null rather than auto until
     * something in the package sets them.
     */
    public BaseAudioProcessPar() {

    }

    /**
     * Stores the given values as they are, nulls included; nothing here turns null into auto.
     */
    public BaseAudioProcessPar(InteractiveAudioSampleRate mSampleRate, InteractiveAudioChannels mChannels) {
        this.mSampleRate = mSampleRate;
        this.mChannels = mChannels;
    }
}
