/*
 * Lists six player states, each tied to a fixed integer from 0 to 5. value() returns that integer
 * and getKTVPlayerState maps it back, as IPlayerSideInfo does with the PS field of its JSON.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum KTVPlayerState  {

    INITIAL(0),

    LOADING(1),

    STOPPED(2),

    PLAYING(3),

    PAUSED(4),

    PLAY_ENDED(5);


    /**
     * Keep these numbers stable, because getKTVPlayerState and anything reading them from JSON
     * depend on them.
     */
    private final int value;

    KTVPlayerState(int value) {
        this.value = value;
    }

    /**
     * Compares value against each constant in turn: 3 returns PLAYING, while a value outside 0 to
     * 5, such as 7 or -1, returns null instead of throwing.
     */
    public static KTVPlayerState getKTVPlayerState(int value) {
        MethodTracer.i(73191);
        try {
            if (INITIAL.value == value) {
                MethodTracer.o(73191);
                return INITIAL;
            } else if (LOADING.value == value) {
                MethodTracer.o(73191);
                return LOADING;
            } else if (STOPPED.value == value) {
                MethodTracer.o(73191);
                return STOPPED;
            } else if (PLAYING.value == value) {
                MethodTracer.o(73191);
                return PLAYING;
            } else if (PAUSED.value == value) {
                MethodTracer.o(73191);
                return PAUSED;
            } else if (PLAY_ENDED.value == value) {
                MethodTracer.o(73191);
                return PLAY_ENDED;
            }
            MethodTracer.o(73191);
            return null;
        } catch (Exception ex) {
            RuntimeException cantFindEnum = new RuntimeException("The enumeration cannot be found");
            MethodTracer.o(73191);
            throw cantFindEnum;
        }
    }

    /**
     * Gets the corresponding integer value if there is a need to transfer enumeration values
     *
     */
    public int value() {
        return value;
    }

}
