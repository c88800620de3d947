/*
 * One listener type that receives both voice-change and playlist-change callbacks.
 */
package com.dorvinia.cylavik.common.base.listeners.playlist;

public interface PlayListManagerListener extends PlayVoiceListInterface.OnPlayedVoiceChangedListener,
        PlayListInterface.OnPlayListChangedListener {
}
