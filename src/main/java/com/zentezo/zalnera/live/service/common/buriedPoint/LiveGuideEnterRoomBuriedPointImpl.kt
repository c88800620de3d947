package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zalnera.common.cobub.Cobuber

/**
 * Reports of the enter-room guide tips: the recommended anchor's tip (exposure, go and cancel
 * clicks, with the anchor's gender) and the recommended room's tip (exposure, enter and close
 * clicks).
 */
class LiveGuideEnterRoomBuriedPointImpl {

    fun reportGuideEnterRoomExposure(gender: String, liveId: String, title: String) {
        Cobuber.reportElementExposure(
            title = title,
            pageBusinessId = liveId,
            elementBusinessType = gender
        )
    }

    fun reportGuideEnterRoomEvent(exclusiveId: String, gender: String, liveId: String, elementName: String) {
        Cobuber.trackAppClickExclusive(
            exclusiveId = exclusiveId,
            elementName = elementName,
            title = "推荐主播",
            pageBusinessId = liveId,
            elementBusinessType = gender
        )
    }

    fun reportGuideRecommendClick(exclusiveId: String, elementName: String) {
        Cobuber.trackAppClickExclusive(
            exclusiveId = exclusiveId,
            elementName = elementName,
            title = "推荐房间"
        )
    }
}
