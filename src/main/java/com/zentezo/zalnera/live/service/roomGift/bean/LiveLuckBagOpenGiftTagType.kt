package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * Corner badge types for gifts opened from a lucky bag. Compare values against these constants
 * rather than raw 1 or 2.
 */
object LiveLuckBagOpenGiftTagType {
    const val MARK_ICON_CHERISH_TYPE = 1 //角标 - 珍藏

    const val MARK_ICON_GIVE_WAY_TYPE = 2 //角标 - 让位
}
