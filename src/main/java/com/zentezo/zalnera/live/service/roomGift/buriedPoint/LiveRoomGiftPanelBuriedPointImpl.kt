/*
 * Reports gift-panel analytics events and keeps two strings of session state in a singleton
 * object. Each track method builds a SpiderBuriedPointOption.Builder with a fixed event id and
 * titles, then takes the builder's JSON object and adds extra keys such as toUserId. It then
 * passes that object to the SpiderBuriedPointManager singleton's reportClick, reportViewScreen or
 * reportExposure. Every track method is wrapped in MethodTracer.i/o calls that share one number.
 * setSourceTag must run before updateClickSource for the "3"-to-"4" mapping to take effect, and
 * reset puts both strings back to empty.
 */
package com.zentezo.zalnera.live.service.roomGift.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LiveRoomGiftPanelBuriedPointImpl {

    /**
     * Read only by updateClickSource. It stays empty until setSourceTag runs, and again after
     * reset.
     */
    private var sourceTag = "" // 直播间sourceTag

    /**
     * Exposed through getClickSource and written only by updateClickSource and reset, so it holds
     * the last value passed in, possibly remapped.
     */
    private var clickSource = "" // 最近一次点击来源


    fun getClickSource(): String {
        return clickSource
    }

    /**
     * 礼物栏具体礼物点击
     */
    fun trackGiftClick(
        tabName: String?,
        eventName: String,
        giftName: String?,
        giftProductId: String?
    ) {
        MethodTracer.i(13986)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // The live id is read from LivePlayerHelper at call time. A null tab name is sent as an
        // empty string, while giftName is passed through as given.
        builder.setExclusiveId("AC2025032102")
            .setElementName("具体礼物")
            .setTitle("直播间礼物栏")
            .setElementBusinessContent(giftName)

            .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
            .setMenu(tabName ?: "")
            .setElementBusinessType(eventName)

        val jsonObject = builder.jsonObject
        // The product id is stored under the toUserId key, and a null id becomes an empty string.
        jsonObject.put("toUserId", giftProductId ?: "")
        spiderBuriedPointManager.reportClick(jsonObject)
        MethodTracer.o(13986)
    }

    /**
     * 礼物栏 tab 点击
     */
    fun trackGiftTabSwitch(preTabName: String?, order: String) {
        MethodTracer.i(13985)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2025032101") // 事件id
            .setElementName("礼物栏tab") // 元素
            .setTitle("直播间礼物栏") // 页面
        // The previous tab name goes into element content and order into element business type.
        // The menu is always the same fixed string, whichever tab is involved.
        builder.setElementBusinessContent(preTabName ?: "")
        builder.setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
            .setMenu("包裹")
            .setElementBusinessType(order)
        spiderBuriedPointManager.reportClick(builder.jsonObject)
        MethodTracer.o(13985)
    }

    /**
     * 礼物预览
     */
    fun trackGiftPreview(tabName: String, giftName: String, giftProductId: String) {
        MethodTracer.i(13987)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // Reported as a screen view rather than a click, with the tab name carried as page status.
        builder.setExclusiveId("AVS2025032101")
            .setTitle("礼物预览弹窗")
            .setPageStatus(tabName)

            .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
        val jsonObject = builder.jsonObject
        // Unlike trackGiftClick, the gift name goes into page_content instead of element content.
        jsonObject.put("toUserId", giftProductId)
        jsonObject.put("page_content", giftName)
        spiderBuriedPointManager.reportViewScreen(jsonObject)
        MethodTracer.o(13987)
    }

    /**
     * 收藏快捷赠送位
     */
    fun trackQuickGiftSend(seriesId: String, giftId: Long?) {
        MethodTracer.i(13988)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // The page business id here is the series id, not the live id used by the panel events.
        // The event is sent as an exposure.
        builder.setExclusiveId("EE2025041801")
            .setTitle("直播间")
            .setElementName("藏馆快捷赠送栏")
            .setPageBusinessId(seriesId)

        val jsonObject = builder.jsonObject
        // Because giftId is a nullable Long, toString gives the text null when no id is passed,
        // not an empty string.
        jsonObject.put("toUserId", giftId.toString())
        spiderBuriedPointManager.reportExposure(jsonObject)
        MethodTracer.o(13988)
    }

    /**
     * 藏馆礼物赠送
     */
    fun trackGiftSend(seriesId: String, giftName: String, giftId: Long?) {
        MethodTracer.i(13989)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // This is the click counterpart of trackQuickGiftSend, with the same series id and the
        // same toUserId handling, plus the gift name as element content.
        builder.setExclusiveId("AC2025041801")
            .setTitle("直播间")
            .setElementName("藏馆快捷赠送栏_具体礼物")
            .setPageBusinessId(seriesId)
            .setElementBusinessContent(giftName)

        val jsonObject = builder.jsonObject
        jsonObject.put("toUserId", giftId.toString())
        spiderBuriedPointManager.reportClick(jsonObject)
        MethodTracer.o(13989)
    }

    /**
     * sourceTag 与 clickSource 均为 "3" 时记为 "4"
     */
    fun updateClickSource(clickSource: String) {
        MethodTracer.i(13990)
        // For example, after setSourceTag("3"), updateClickSource("3") stores "4" and
        // updateClickSource("2") stores "2". With sourceTag empty, "3" is stored as "3".
        this.clickSource = if (sourceTag == "3" && clickSource == "3") {
            "4"
        } else {
            clickSource
        }
        MethodTracer.o(13990)
    }

    fun reset() {
        // Unlike the other mutators, reset has no tracer calls.
        sourceTag = "";
        clickSource = ""
    }

    fun setSourceTag(sourceTag: String) {
        MethodTracer.i(13984)
        this.sourceTag = sourceTag
        MethodTracer.o(13984)
    }

    /**
     * 礼物星球入口
     */
    fun trackGiftStarEntry(liveId: Long) {
        MethodTracer.i(13992)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // The live id is passed in by the caller instead of being read from LivePlayerHelper, and
        // no extra JSON keys are added.
        builder.setExclusiveId("EE2026031801")
        builder.setTitle("直播间_礼物栏")
        builder.setElementName("礼物星球入口")
        builder.setPageBusinessId(liveId.toString())
        val jsonObject = builder.jsonObject
        spiderBuriedPointManager.reportExposure(jsonObject)
        MethodTracer.o(13992)
    }
}
