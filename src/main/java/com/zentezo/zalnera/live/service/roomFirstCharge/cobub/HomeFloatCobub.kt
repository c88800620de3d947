package com.zentezo.zalnera.live.service.roomFirstCharge.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Tracking events for the home pendant entrance; both events send the same element name, business
 * id and title, differing only in exclusive id and report call (exposure, click).
 */
object HomeFloatCobub {
    fun reportPendantShow(pendantId: Long, pendantName: String, source: String) {
        MethodTracer.i(12978)
        // Each report builds a fresh option so no field carries over between events.
        SpiderBuriedPointManager.get().let { tracker ->
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025120101")
                // The element name is the pendant name with a fixed suffix, so an empty name still
                // yields a non-empty label.
                setElementName("${pendantName}入口")
                setElementBusinessId(pendantId.toString())
                setTitle(source)
            }.getJsonObject().let { json ->
                tracker.reportExposure(json)
            }
        }
        MethodTracer.o(12978)
    }

    fun reportPendantClick(pendantId: Long, pendantName: String, source: String) {
        MethodTracer.i(12977)
        SpiderBuriedPointManager.get().let { tracker ->
            SpiderBuriedPointOption.Builder().apply {
                // The click event is reported as a click rather than an exposure, so show and click
                // stay apart even with identical fields.
                setExclusiveId("EE2025120101")
                setElementName("${pendantName}入口")
                setElementBusinessId(pendantId.toString())
                setTitle(source)
            }.getJsonObject().let { json ->
                tracker.reportClick(json)
            }
        }
        MethodTracer.o(12977)
    }
}
