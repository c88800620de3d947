/*
 * Reports the interaction buttons on the live-room user card. trackButtonTap sends an exposure and
 * trackButtonClick sends a click, both built the same way with the shared page title and element
 * name. The two calls differ only in event id and report call.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class LiveUserCardModeBuriedPointImpl {
    companion object {
        private const val PAGE_TITLE = "直播间用户资料卡片"
        private const val ELEMENT_NAME = "互动按钮"
    }

    fun trackButtonTap(liveId: Long?, buttonType: String?, toUserId: Long?) {
        MethodTracer.i(11895)
        // option holds the report manager, fetched before the event is built; the finished JSON
        // reaches it through let.
        val option = SpiderBuriedPointManager.get()
        SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2026012901")
            .setElementName(ELEMENT_NAME)
            .setTitle(PAGE_TITLE)
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(buttonType)
            .jsonObject
            .apply {
                put("toUserId", toUserId.toString())
            }.let {
                option.reportExposure(it)
            }
        MethodTracer.o(11895)
    }

    fun trackButtonClick(liveId: Long?, buttonType: String?, toUserId: Long?) {
        MethodTracer.i(11896)
        val option = SpiderBuriedPointManager.get()
        SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2026012901")
            .setElementName(ELEMENT_NAME)
            .setTitle(PAGE_TITLE)
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(buttonType)
            .jsonObject
            .apply {
                put("toUserId", toUserId.toString())
            }.let {
                option.reportClick(it)
            }
        MethodTracer.o(11896)
    }
}
