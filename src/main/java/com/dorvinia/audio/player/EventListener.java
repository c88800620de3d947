package com.dorvinia.audio.player;

/**
 * Events of an {@link AudioPlayer}: {@link AudioPlayer#EVENT_COMPLETED}, {@link
 * AudioPlayer#EVENT_ERROR} (arg0 the error code), {@link AudioPlayer#EVENT_STATE_CHANGED} (arg0 the
 * new state, extend the old one as a Long) and {@link AudioPlayer#EVENT_BUFFERING} (extend the
 * buffered percent as a Float).
 */
interface EventListener {

    void event(int evt, int arg0, Object extend);
}
