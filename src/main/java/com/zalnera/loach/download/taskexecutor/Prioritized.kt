/*
 * Declares a priority accessor for tasks that carry a Priority.
 */
package com.zalnera.loach.download.taskexecutor

interface Prioritized {
    fun getPriority(): Priority
}
