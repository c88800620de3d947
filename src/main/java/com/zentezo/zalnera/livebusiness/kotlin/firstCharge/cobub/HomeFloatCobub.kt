/*
 * Reports exposure and click analytics for a home pendant entry through SpiderBuriedPointManager.
 * Both methods build the same option, using the pendant name plus a fixed suffix as the element
 * name, the id as the business id and source as the title, and differ only in the exclusive id and
 * the report call.
 */
package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object HomeFloatCobub {

    fun trackPendantShow(pendantId: Long, pendantName: String, source: String) {
        MethodTracer.i(104359)
        // The builder is filled inside apply, and its JSON object is what gets reported.
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2025120101")
            setElementName("${pendantName}入口")
            setElementBusinessId(pendantId.toString())
            setTitle(source)
        }.getJsonObject())
        MethodTracer.o(104359)
    }

    fun trackPendantClick(pendantId: Long, pendantName: String, source: String) {
        MethodTracer.i(104360)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2025120101")
            setElementName("${pendantName}入口")
            setElementBusinessId(pendantId.toString())
            setTitle(source)
        }.getJsonObject())
        MethodTracer.o(104360)
    }
}
