package com.zalnera.loach.download.taskexecutor

/**
 * Scheduling priority of a pooled task: a lower value runs first.
 */
enum class Priority(private val value: Int) {
    HIGH(0),
    BACKGROUND(10);

    fun getValue(): Int = value
}
