package com.zentezo.bizarch.dolphin.vocalcore.enums

import com.dorvinia.cylavik.audio.BaseAudioPlayerState

/**
 * Play state of the vocal core's media player.
 */
enum class DolphinVocalPlayState {
    IDLE,
    LOADING,
    PLAYING,
    PAUSED,
    STOPPED,
    END;

    companion object {
        /** Maps the engine's player state; no state (null) counts as idle. */
        fun fromPlayerStatus(state: BaseAudioPlayerState?): DolphinVocalPlayState = when (state) {
            BaseAudioPlayerState.loading -> LOADING
            BaseAudioPlayerState.playing -> PLAYING
            BaseAudioPlayerState.paused -> PAUSED
            BaseAudioPlayerState.stopped -> STOPPED
            BaseAudioPlayerState.playEnded -> END
            BaseAudioPlayerState.initial, null -> IDLE
        }
    }
}
