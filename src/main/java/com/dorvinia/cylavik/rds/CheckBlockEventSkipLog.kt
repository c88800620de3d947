/*
 * Writes an info line saying the event is blocked and its report skipped, with the body fetched
 * lazily from the lambda.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i

/**
 * 在 执行 RDSAgent.checkBlockEvent()拦截事件时输出的日志
 * @param getEventBodyBlock () -> String? 在执行lambda时输出获取事件Body的日志
 */
inline fun RDSAgent.Companion.checkBlockEventSkipLog(eventId: String, getEventBodyBlock: () -> String?) {
    MethodTracer.i(64044)
    // If the lambda throws an Exception, an error is logged and null is printed as the data, so
    // the skip line still appears.
    val result = try {
        getEventBodyBlock()
    } catch (e: Exception) {
        e("RDSAgent", "failed to get event body", e)
        null
    }
    i("RDSAgent", "[$eventId] in event block set, skipping report, data: $result")
    MethodTracer.o(64044)
}
