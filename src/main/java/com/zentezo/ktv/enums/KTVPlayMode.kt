package com.zentezo.ktv.enums

/** Which track a KTV song plays: the accompaniment or the original singing (written from its callers). */
enum class KTVPlayMode(val value: Int) {
    ACCOMPANY(0),
    ORIGINAL(1)
}
