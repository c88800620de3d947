/*
 * Reports analytics events for the cast-screen panel through SpiderBuriedPointManager. Each method
 * builds a SpiderBuriedPointOption with a fixed event id, an element name, the title "直播间" and the
 * live id as page business id, then sends the builder's JSON. The two fold methods also attach a
 * content string chosen by isFold, and trackViewFullImage attaches none. Each body is bracketed by
 * a MethodTracer i/o pair with a matching number.
 */
package com.zentezo.zalnera.live.service.roomCastScreen.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 投屏工具埋点
 *
 */
class LiveCastScreenBuriedPointImpl {

    /**
     * EE2025030301
     * 投屏面板收起/展开
     */
    fun trackCastPanelFoldEvent(liveId: Long, isFold: Boolean) {
        MethodTracer.i(12698)
        // Exposure event goes through reportExposure(), while the click events below use reportClick(); the two methods
        // are kept apart by event type.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("EE2025030301")
                    setElementName("投屏面板")
                    setTitle("直播间")
                    // The live id is sent as its decimal string, for example 123 becomes "123".
                    setPageBusinessId(liveId.toString())
                    // isFold true sends "收起" (fold) and false sends "展开" (unfold). The click
                    // method below makes the same choice.
                    setElementBusinessContent(if (isFold) {
                        "收起"
                    } else {
                        "展开"
                    })
                }.jsonObject
        )
        MethodTracer.o(12698)
    }


    /**
     * AC2025030301
     * 点击投屏面板收起/展开
     */
    fun trackCastPanelFoldClick(liveId: Long, isFold: Boolean) {
        MethodTracer.i(12696)
        // Same fields as trackCastPanelFoldEvent, but with its own event id and sent as a click.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2025030301")
                    setElementName("投屏面板")
                    setTitle("直播间")
                    setPageBusinessId(liveId.toString())
                    setElementBusinessContent(if (isFold) {
                        "收起"
                    } else {
                        "展开"
                    })
                }.jsonObject
        )
        MethodTracer.o(12696)
    }

    /**
     * AC2025030302
     * 点击查看投屏大图
     */
    fun trackViewFullImage(liveId: Long) {

        MethodTracer.i(12697)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2025030302")
                    setElementName("查看投屏大图")
                    setTitle("直播间")
                    // No element business content is set, unlike the two fold events.
                    setPageBusinessId(liveId.toString())
                }.jsonObject
        )
        MethodTracer.o(12697)
    }
}
