/*
 * Integer constants for the cherish and give-way mark-icon tag types.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

object LiveLuckBagOpenGiftTagType {
    const val MARK_ICON_CHERISH_TYPE = 1;
    const val MARK_ICON_GIVE_WAY_TYPE = 2;
}
