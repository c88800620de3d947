package com.zentezo.bizarch.dolphin.round.enums

/**
 * Why the music of a segment could not play.
 */
enum class DolphinRoundMusicErrorCode {
    UNKNOWN,
    RESOURCE_DOWNLOAD_FAILED,
    AUDIO_DATA_LOAD_FAILED,
    PLAYBACK_FAILED
}
