/*
 * Declares the player state controller, where listeners register for audio player events and the
 * voice id can be looked up from a tag.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.audio.player.LZAudioPlayer;
import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IPlayerStateControllerService extends IBaseService {

    void addAudioPlayerListener(PlayerStateControllerListener listener);

    void removeAudioPlayerListener(PlayerStateControllerListener listener);

    long getVoiceId(String tag);

    /**
     * Extends LZAudioPlayer.AudioPlayerListener with one extra callback that receives the
     * PlayingData when the playing program changes.
     */
    public interface PlayerStateControllerListener extends LZAudioPlayer.AudioPlayerListener {
        void onPlayingProgramChanged(PlayingData playingData);
    }

}
