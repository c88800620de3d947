package com.zentezo.ktv.enums

/** Whether the room owns the copyright of a playlist song (written from its one caller, default NOT_OWN). */
enum class KTVCopyRight(val value: Int) {
    NOT_OWN(0),
    OWN(1)
}
