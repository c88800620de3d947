/*
 * Maps download task priorities to ordered integers 0 to 3 and back, falling back to NORMAL for
 * unknown stored values.
 */
package com.zentezo.bizarch.oceandl.api.constants

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 任务优先级：LOW(0) < NORMAL(1) < HIGH(2) < IMMEDIATE(3)
 */
enum class TaskPriority(val rawValue: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2),
    IMMEDIATE(3);

    val dbValue: Int get() = rawValue

    companion object {
        /** 未匹配到时返回 NORMAL */
        fun fromDbValue(value: Int): TaskPriority {
            MethodTracer.i(64004)
            // Example: a stored 5 matches no rawValue, so NORMAL is returned.
            val result = values().find { it.rawValue == value } ?: NORMAL
            MethodTracer.o(64004)
            return result
        }
    }
}
