/*
 * Playback states; listeners receive ordinals, so the constant order matters.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

public enum MusicPlayState {
    /**
     * iidle
     */
    IDLE,
    /**
     * playing
     */
    PLAYING,
    /**
     * pause
     */
    PAUSE,
    /**
     * stop
     */
    STOP,
    /**
     * complete
     */
    COMPLETE
}
