package com.zentezo.ktv.enums

/** Play state of the current KTV song as reported to the room and to RDS (written from its callers). */
enum class KTVPlayStatus(val value: Int) {
    NONE(0),
    PLAYING(1),
    STOP(2);

    /** The engine's stop and switch reports ask this; the enum has no paused state, so it is PLAYING. */
    val isPlayingOrPause: Boolean
        get() = this == PLAYING
}
