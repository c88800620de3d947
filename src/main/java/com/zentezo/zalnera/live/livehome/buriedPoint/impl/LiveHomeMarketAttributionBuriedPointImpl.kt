/*
 * Sends events for the market attribution entry popup: one exposure and two button clicks. All
 * three share the popup title and pass liveId as the page business id. liveId may be null and is
 * passed on unchanged.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 市场归因后置进房弹窗埋点
 */
internal class LiveHomeMarketAttributionBuriedPointImpl {

    /**
     * 上报市场归因弹窗关闭按钮点击
     */
    fun reportCloseButtonClick(liveId: String?) {
        MethodTracer.i(9564)
        // Close and enter-room clicks differ only in element name and exclusive id, so the id
        // tells the two buttons apart.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2026030302")
                .setElementName("关闭")
                .setTitle("后置进房弹窗")
                .setPageBusinessId(liveId)
                .jsonObject
        )
        MethodTracer.o(9564)
    }

    /**
     * 上报市场归因弹窗立即进房按钮点击
     */
    fun reportEnterRoomClick(liveId: String?) {
        MethodTracer.i(9563)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2026030301")
                .setElementName("立即进房")
                .setTitle("后置进房弹窗")
                .setPageBusinessId(liveId)
                .jsonObject
        )
        MethodTracer.o(9563)
    }

    /**
     * 上报市场归因弹窗展示
     */
    fun reportPopupExposure(liveId: String?) {
        MethodTracer.i(9562)
        // Exposure goes through reportViewScreen with no element name, so the event covers the
        // popup as a whole.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2026030301")
                .setTitle("后置进房弹窗")
                .setPageBusinessId(liveId)
                .jsonObject
        )
        MethodTracer.o(9562)
    }
}
