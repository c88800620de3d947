/*
 * Sends the official activity card's click and exposure events through SpiderBuriedPointManager.
 * Both events use the same element name and page business type and id. They differ only in the
 * exclusive id and the report method. The card position goes in as a "position" key on the
 * builder's JSON object, after the setters.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Live官方活动埋点
 */
object LiveOfficialActivitiesBurialPoint {

    // 官方活动卡片
    fun reportActivityCardPrimary(pageBusinessType: String, pageBusinessId: String, position: Int) {
        MethodTracer.i(9560)
        // The click event uses the AC id, and the exposure method below sends the same fields
        // under the EE id.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024062101")
                .setElementName("官方活动卡片")
                .setPageBusinessType(pageBusinessType)
                .setPageBusinessId(pageBusinessId)
                .jsonObject
                .apply {
                    // position is added after jsonObject, so it goes into the payload as a raw
                    // JSON key rather than through a builder field.
                    put("position", position)
                }
        )
        MethodTracer.o(9560)
    }

    // 官方活动卡片
    fun reportActivityCardSecondary(pageBusinessType: String, pageBusinessId: String, position: Int) {
        MethodTracer.i(9561)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024062101")
                .setElementName("官方活动卡片")
                .setPageBusinessType(pageBusinessType)
                .setPageBusinessId(pageBusinessId)
                .jsonObject
                .apply {
                    put("position", position)
                }
        )
        MethodTracer.o(9561)
    }
}
