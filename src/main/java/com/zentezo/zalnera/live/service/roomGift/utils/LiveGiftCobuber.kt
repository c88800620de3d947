/*
 * Reports an exposure for a gift-panel entry point through the buried-point manager, with a fixed
 * exclusive id and title and the live id as the page business id.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LiveGiftCobuber {

    fun trackGiftPanelEntry(itemName: String, liveId: Long) {
        val giftSourceBuilder = SpiderBuriedPointManager.get()
        val spiderBuilder = SpiderBuriedPointOption.Builder()
        spiderBuilder.setExclusiveId("EE2023121303")
        // For example, itemName "礼物" gives the element name "礼物入口".
        spiderBuilder.setElementName("${itemName}入口")
        spiderBuilder.setTitle("直播间_礼物面板")
        spiderBuilder.setPageBusinessId(liveId.toString())
        giftSourceBuilder.reportExposure(spiderBuilder.jsonObject)
    }
}
