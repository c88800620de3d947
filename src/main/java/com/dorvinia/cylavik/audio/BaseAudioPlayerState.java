/*
 * Lists the player states, initial through playEnded, numbered 0 to 5. fromValue turns a code back
 * into a state and falls back to initial for any other code, so a bad code reads as a fresh
 * player.
 */
package com.dorvinia.cylavik.audio;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Keep
public enum BaseAudioPlayerState {

    initial("initial", 0),
    loading("loading", 1),
    playing("playing", 2),
    paused("paused", 3),
    stopped("stopped", 4),
    playEnded("playEnded", 5);

    private final String mName;
    private final int mValue;

    private BaseAudioPlayerState(String name, int value)
    {
        this.mName = name;
        this.mValue = value;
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
     * fromValue(5) gives playEnded; fromValue(6) or any negative code returns initial.
     */
    public static BaseAudioPlayerState fromValue(int value)
    {
        MethodTracer.i(69667);
        for (BaseAudioPlayerState baseMediaPlayerType : BaseAudioPlayerState.values()) {
            if (baseMediaPlayerType.getValue() == value) {
                MethodTracer.o(69667);
                return baseMediaPlayerType;
            }
        }
        BaseAudioPlayerState baseMediaPlayerType2 = initial;
        MethodTracer.o(69667);
        return baseMediaPlayerType2;
    }
}
