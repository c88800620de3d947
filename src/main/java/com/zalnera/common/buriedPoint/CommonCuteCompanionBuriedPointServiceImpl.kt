/*
 * Reports that the cute-companion entry was shown, building a Spider option with a fixed exclusive
 * id, a fixed element name and the caller's title.
 */
package com.zalnera.common.buriedPoint

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 可爱陪伴 - 数据上报
 */
@StabilityInferred(parameters = 1)
class CommonCuteCompanionBuriedPointServiceImpl {

    /**
     * 入口埋点上报
     */
    fun reportEntryClick(title: String) {
        MethodTracer.i(45862);
        // The event is sent with reportExposure; no click report is made here.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2026041002")
                setElementName("萌伴入口")
                setTitle(title)
            }.jsonObject
        )

        MethodTracer.o(45862);
    }
}
