/*
 * Passes a named event and its JSON payload straight to the Spider buried-point manager's shared
 * instance; the object keeps no state and adds no fields.
 */
package com.zalnera.common.buried

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import org.json.JSONObject

/**
 * des Spider 数据埋点工具类
 */
@StabilityInferred(parameters = 1)
object CommonBuriedReportUtil {

    /**
     * 基础上报
     *
     * @param eventName 事件名
     * @param jsonObject 上报数据
     */
    fun reportBuriedEvent(eventName: String, jsonObject: JSONObject) {

        MethodTracer.i(45856);
        // The manager is fetched through get() on every call rather than held in a field.
        SpiderBuriedPointManager.get().reportEvent(
            eventName, jsonObject
        )

        MethodTracer.o(45856);
    }
}
