package com.zentezo.zalnera.user.tracker.report

import com.zalnera.common.cobub.Cobuber

/**
 * The gift wall card's entry exposure of the gift collection (`UserPlusCardTitleInfoView`). Declared
 * nowhere in the tree; written from its caller. The card's tab and high-value gift clicks go to the
 * declared `UserProfileCobuber`.
 */
object UserGiftWallTracker {

    fun reportGiftCollectionEnterExposure(userId: Long) {
        Cobuber.reportElementExposure(
            elementName = "礼物藏馆入口", title = "个人资料页", pageBusinessId = userId.toString()
        )
    }
}
