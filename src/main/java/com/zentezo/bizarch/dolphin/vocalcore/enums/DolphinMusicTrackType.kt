package com.zentezo.bizarch.dolphin.vocalcore.enums

/**
 * Audio track of a song: the original vocals or the accompaniment.
 */
enum class DolphinMusicTrackType {
    ORIGINAL,
    ACCOMPANY
}
