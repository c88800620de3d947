package com.dorvinia.cylavik.common.player

import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil

/**
 * The player's certification popup, as the user page and the skill page hold it: [show] fills it
 * with the player's level art, service count and days on the platform; it dismisses itself from
 * [arrangeUtil].
 */
interface ICertificationFrameLayout {
    fun show(
        arrangeUtil: RootViewArrangeUtil, bgImg: String?, levelIcon: String?,
        levelNamePic: String?, serviceCount: Int, spendDay: Int,
        mask: String?, userId: Long
    )
}
