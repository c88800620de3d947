/*
 * Lets a task expose the Priority used when scheduling it.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor

/**
 * 设置多线程任务调度的优先级。
 *
 */
interface Prioritized {
    val priority: Priority
}
