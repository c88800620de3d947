/*
 * Holds one business's popup tasks in a thread-safe priority queue that the popup manager draws
 * from.
 */
package com.zalnera.base.dialogmanager

import java.util.concurrent.PriorityBlockingQueue

/**
 * 一个业务的弹窗队列，按 priority 升序
 */
class PopupTaskContainer(private val name: String) {

    /**
     * Tasks of equal priority come out in no fixed order, and a task's priority must not change
     * while it is queued, because the heap is not reordered.
     */
    val tasks: PriorityBlockingQueue<BasePopupTask> =
        PriorityBlockingQueue(10, Comparator { o1, o2 -> o1.priority - o2.priority })

    fun name(): String = name

    fun isEmpty(): Boolean = tasks.isEmpty()

    fun size(): Int = tasks.size

    /**
     * contains uses equals, which BasePopupTask does not override, so adding the same task object
     * twice queues it once.
     */
    fun add(task: BasePopupTask) {
        if (!tasks.contains(task)) {
            tasks.add(task)
        }
    }

    fun remove(task: BasePopupTask) {
        tasks.remove(task)
    }
}
