package com.zentezo.zalnera.user.tracker.profile

import com.zalnera.common.cobub.Cobuber

/**
 * Reports of the profile card's gift collection and treasure hall entries (the card
 * `profile/ui/widget/UserPlusCardTitleInfoView` and its click pieces; the treasure hall's click is
 * the declared `UserBuriedReportUtil.reportTreasureHouseEntry`). Declared nowhere in the tree;
 * written from its callers: `userType` is 1 on the user's own page and 2 on another's, sent as the
 * page business type with the viewed user's id, as `UserBuriedReportUtil` sends its profile events.
 */
object ProfileCardTracker {

    private const val TITLE = "个人资料页"

    fun reportGiftCollectionClick(userType: Int, userId: Long) {
        Cobuber.trackAppClick(
            elementName = "礼物藏馆入口", title = TITLE,
            pageBusinessType = userType.toString(), pageBusinessId = userId.toString()
        )
    }

    fun reportGiftCollectionExposure(userType: Int, userId: Long) {
        Cobuber.reportElementExposure(
            elementName = "礼物藏馆入口", title = TITLE,
            pageBusinessType = userType.toString(), pageBusinessId = userId.toString()
        )
    }

    fun reportTreasureHallExposure(userType: Int, userId: Long) {
        Cobuber.reportElementExposure(
            elementName = "珍宝馆模块", title = TITLE,
            pageBusinessType = userType.toString(), pageBusinessId = userId.toString()
        )
    }
}
