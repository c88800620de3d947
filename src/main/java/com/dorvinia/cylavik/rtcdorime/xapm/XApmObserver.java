package com.dorvinia.cylavik.rtcdorime.xapm;

/**
 * Told by {@link XApmJni} what the native speech analysis finds in the frames it processes.
 */
public interface XApmObserver {

    /** The speech in the recent frames is too quiet; result is its level. */
    void onLowSpeechVolume(float result);

    /** The speech level of the recent frames, and the level of all sound in them. */
    void onSpeechVolume(float result, float total);
}
