package com.zentezo.zalnera.live.livehome.ui.fragment

import android.content.Context
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.model.beans.LiveHomeExposureSource

/**
 * Opens this card's room from the immersive page and records the immersive tab as the entry
 * source, as the countdown's automatic entry does.
 */
fun LiveMediaCard.gotoLiveRoom(context: Context?, tabName: String) {
    LiveStudioActivity.startFromImmersive(context, liveId)
    LiveHomeExposureUtil.updateSource(
        "",
        "recommend_immersive_$tabName",
        LiveHomeExposureSource.ComeServerSource.ofType(1)
    )
}
