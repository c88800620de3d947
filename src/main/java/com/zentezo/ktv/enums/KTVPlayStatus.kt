package com.zentezo.ktv.enums

/** Play state of the current KTV song as reported to the room and to RDS (written from its callers). */
enum class KTVPlayStatus(val value: Int) {
    NONE(0),
    PLAYING(1),
    STOP(2)
}
