/*
 * Reports analytics for one popup: a screen view and two clicks, each tagged with the live id the
 * caller passes in. The view and the gift click go through Cobuber helpers. The send click builds
 * its property map by hand and calls SpiderBuriedPointManager directly, which lets it add a
 * page_content field with the filled text.
 */
package com.dorvinia.cylavik.livebusiness.common.cobub

import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import org.json.JSONObject

/**
 * 填空礼物弹窗的上报工具
 */
object LiveFillGiftCobub {

    /**
     * 填空礼物弹窗曝光
     */
    fun trackPopupShow(liveId: String) {
        Cobuber.reportViewScreen(
            title = "填空礼物弹窗",
            pageBusinessId = liveId
        )
    }

    /**
     * 点击具体礼物
     */
    fun trackGiftClick(liveId: String, giftName: String) {
        Cobuber.trackAppClick(
            elementName = "具体礼物",
            title = "填空礼物弹窗",
            pageBusinessId = liveId,
            elementBusinessContent = giftName
        )
    }

    /**
     * 点击送出按钮
     */
    fun trackGiftSend(liveId: String, fillContent: String, giftName: String) {
        // The leading dollar signs are escaped so that Kotlin sends them as literal key characters
        // and does not read them as string templates.
        val commonClickProperties = mapOf(
            "\$title" to "填空礼物弹窗",
            "\$element_name" to "送出",
            "page_business_id" to liveId,
            "page_content" to fillContent,
            "element_business_content" to giftName
        )
        // runCatching absorbs any exception from building the JSONObject or from reporting, so a
        // failed report never reaches the caller.
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("\$AppClick", JSONObject(commonClickProperties), false)
        }
    }

}
