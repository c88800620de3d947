package com.dorvinia.cylavik.common.base.utils.taskexecutor

/**
 * Scheduling priority of a pooled task: a lower value runs first.
 */
enum class Priority(val value: Int) {
    HIGH(0),
    BACKGROUND(10)
}
