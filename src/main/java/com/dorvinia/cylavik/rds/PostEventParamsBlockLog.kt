/*
 * Logs a blocked event whose report is skipped, with its nullable params map shown as JSON.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.toJson

/**
 * 在 执行 RDSAgent.postEvent() 拦截事件时，输出的日志
 * 将可空的Map转为json
 */
inline fun RDSAgent.Companion.postEventParamsBlockLog(eventId: String, paramsMap: Map<*, *>?) {
    MethodTracer.i(64824)
    val result = try {
        // A null map prints as null without calling toJson; a conversion Exception is logged as an
        // error and also prints null.
        paramsMap?.toJson()
    } catch (e: Exception) {
        e("RDSAgent", "failed to get event body", e)
        null
    }
    i("RDSAgent", "[$eventId] in event block set, skipping report, data: $result")
    MethodTracer.o(64824)
}
