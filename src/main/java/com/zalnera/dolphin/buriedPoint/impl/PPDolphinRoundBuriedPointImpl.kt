/*
 * Sends analytics events for the round PK feature. Each method fills a
 * SpiderBuriedPointOption.Builder with a fixed exclusive ID, title and, for clicks and exposures,
 * an element name, and puts the live room ID in the page business ID. It then passes the builder's
 * jsonObject to SpiderBuriedPointManager as a screen view, click or exposure report. The methods
 * hold no state and may be called in any order.
 */
package com.zalnera.dolphin.buriedPoint.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class PPDolphinRoundBuriedPointImpl {

    /**
     * tabName goes into the page status field, so every tab of the panel reports under the same
     * exclusive ID and differs only by that value.
     */
    fun reportPanelTab(liveId: Long, tabName: String) {
        MethodTracer.i(45249)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026072201")
            setTitle("轮唱PK点唱面板")
            setPageBusinessId(liveId.toString())
            setPageStatus(tabName)
        }.jsonObject)
        MethodTracer.o(45249)
    }

    /**
     * playWayName is sent as the element business content, while the element name stays fixed.
     */
    fun reportPlayWayClick(liveId: Long, playWayName: String) {
        MethodTracer.i(45250)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026072202")
            setElementName("我想玩")
            setTitle("轮唱PK点唱面板")
            setPageBusinessId(liveId.toString())
            setElementBusinessContent(playWayName)
        }.jsonObject)
        MethodTracer.o(45250)
    }

    fun reportSettlementDialog(liveId: Long) {
        MethodTracer.i(45251)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026072202")
            setTitle("轮唱PK结算弹窗")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(45251)
    }

    fun reportCommentDialog(liveId: Long) {
        MethodTracer.i(45252)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026072203")
            setTitle("当评委弹窗")
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(45252)
    }

    /**
     * Exposure of the grab/accept element: isGrab picks which of two fixed content strings is
     * sent, with true giving the first and false the second.
     */
    fun reportGrabEvent(liveId: Long, isGrab: Boolean) {
        MethodTracer.i(45253)
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026072202")
            setElementName("轮唱PK抢唱迎战")
            setTitle("直播间")
            setPageBusinessId(liveId.toString())
            if (isGrab) {
                setElementBusinessContent("抢唱")
            } else {
                setElementBusinessContent("迎战")
            }
        }.jsonObject)
        MethodTracer.o(45253)
    }

    /**
     * Builds the same fields as reportGrabEvent, including the isGrab content choice, but sends
     * them as a click under a different exclusive ID.
     */
    fun reportGrabClick(liveId: Long, isGrab: Boolean) {
        MethodTracer.i(45254)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026072203")
            setElementName("轮唱PK抢唱迎战")
            setTitle("直播间")
            setPageBusinessId(liveId.toString())
            if (isGrab) {
                setElementBusinessContent("抢唱")
            } else {
                setElementBusinessContent("迎战")
            }
        }.jsonObject)
        MethodTracer.o(45254)
    }

    /**
     * Takes no play-way argument: the element business content is a fixed string, unlike
     * reportPlayWayClick, which sends the caller's name.
     */
    fun reportPlayWayExpose(liveId: Long) {
        MethodTracer.i(45248)
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026072201")
            setElementName("互动玩法-轮唱PK")
            setTitle("直播间")
            setPageBusinessId(liveId.toString())
            setElementBusinessContent("玩法面板曝光时上报")
        }.jsonObject)
        MethodTracer.o(45248)
    }
}
