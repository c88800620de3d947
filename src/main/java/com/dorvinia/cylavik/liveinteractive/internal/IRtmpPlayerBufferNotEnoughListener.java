package com.dorvinia.cylavik.liveinteractive.internal;

/**
 * Told by the audio player thread when it has had nothing to write for a while: how long the
 * starvation lasted, and the value of its last notice.
 */
public interface IRtmpPlayerBufferNotEnoughListener {

    void onPlayerBufferNotEnough(long starvedMs, long lastNotify);
}
