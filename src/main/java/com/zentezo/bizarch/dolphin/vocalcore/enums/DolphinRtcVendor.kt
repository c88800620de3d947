package com.zentezo.bizarch.dolphin.vocalcore.enums

/**
 * RTC engine vendor behind the vocal core.
 */
enum class DolphinRtcVendor {
    DORE
}
