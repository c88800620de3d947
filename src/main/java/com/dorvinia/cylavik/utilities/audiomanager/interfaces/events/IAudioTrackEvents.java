/*
 * Callback contract reporting an audio device change as a route type with connected and changed
 * flags, plus errors as a code and message.
 */
package com.dorvinia.cylavik.utilities.audiomanager.interfaces.events;

import com.dorvinia.cylavik.audio.BaseAudioRouterType;

public interface IAudioTrackEvents {
    void onAudioDeviceChange(BaseAudioRouterType baseAudioRouterType, boolean connected, boolean changed);

    void onError(int errorCode, String errorMessage);
}
