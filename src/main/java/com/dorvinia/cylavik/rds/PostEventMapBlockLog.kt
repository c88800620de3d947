/*
 * Logs a blocked event whose report is skipped, turning the callback's map into JSON for the data
 * field.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.toJson

/**
 * 在 执行 RDSAgent.postEvent() 拦截事件时，输出的日志
 * 将mapCallback返回的信息转换为json
 */
inline fun RDSAgent.Companion.postEventMapBlockLog(
    eventId: String,
    mapCallback: RDSAgent.ReceiveMapParamsCallback
) {
    MethodTracer.i(64705)
    val result = try {
        // Both the callback and the JSON conversion sit inside the try, so an Exception from
        // either logs an error and prints null as the data.
        mapCallback.get().toJson()
    } catch (e: Exception) {
        e("RDSAgent", "failed to get event body", e)
        null
    }
    i("RDSAgent", "[$eventId] in event block set, skipping report, data: $result")
    MethodTracer.o(64705)
}
