package com.zentezo.zalnera.livebusiness.kotlin.bean

/**
 * Where a live room was entered from, as the room's start hands it on (`LiveStudioActivity`'s
 * `KEY_FROM_TYPE`, 0 when none is given).
 */
enum class LiveFromType(val fromType: Int) {
    OFFICIAL_ACTIVITIES(1),
    LOTTERY_GUIDE(2)
}
