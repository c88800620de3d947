/*
 * Enumerates player states, each with an integer code that fromValue resolves.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaPlayerState {
    kPlayerStateNoPlay(0),
    kPlayerStatePlaying(1),
    kPlayerStatePausing(2),
    kPlayerStatePlayEnded(3);

    private final int value;

    private MediaPlayerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 3, e.g. 5, map to kPlayerStateNoPlay, so an unknown code reads as not
     * playing.
     */
    public static MediaPlayerState fromValue(int value) {
        MethodTracer.i(73407);
        MediaPlayerState[] mediaPlayerStates = values();
        for (MediaPlayerState mediaPlayerState : mediaPlayerStates) {
            if (mediaPlayerState.value == value) {
                MethodTracer.o(73407);
                return mediaPlayerState;
            }
        }
        MethodTracer.o(73407);
        return kPlayerStateNoPlay;
    }
}
