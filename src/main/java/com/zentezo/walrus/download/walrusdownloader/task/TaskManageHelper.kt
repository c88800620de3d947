/*
 * Sorts tasks so the least important comes first, then takes the first one or the first N from
 * that order.
 */
package com.zentezo.walrus.download.walrusdownloader.task

/**
 * 找出任务列表中优先级最低的一个RUNNING状态的任务
 */
fun List<Task>.findLowPriorityRunningTask(): Task? {
    return this.lowPriorityRangeTasks().getOrNull(0)
}

/**
 * 找出任务列表中优先级最低的N个RUNNING状态的任务
 */
fun List<Task>.findLowPriorityRunningTasks(count: Int): List<Task> {
    val sortedTasks = this.lowPriorityRangeTasks()
    // A negative count gives an empty list, since coerceAtLeast avoids a negative capacity and the
    // loop does not run.
    return ArrayList<Task>(count.coerceAtLeast(0)).apply {
        var nullTask: Task? = null
        // The loop stops at the first missing index, so the result holds min(count, list size)
        // tasks.
        for (i in 0 until count) {
            nullTask = sortedTasks.getOrNull(i)
            nullTask?.let {
                this.add(it)
            } ?: break
        }
    }
}

/**
 * 任务列表中优先级最低的任务排序
 * priority
 * progress
 * updateTime
 * createTime
 */
fun List<Task>.lowPriorityRangeTasks(): List<Task> = this.sortedWith { t1, t2 ->
    when {
        // The lower priority value sorts first, then the lower progress, then the earlier
        // updateTime.
        t1.taskInfo.priority != t2.taskInfo.priority -> t1.taskInfo.priority - t2.taskInfo.priority
        t1.taskInfo.progress != t2.taskInfo.progress -> t1.taskInfo.progress - t2.taskInfo.progress
        t1.taskInfo.updateTime != t2.taskInfo.updateTime -> {
            t1.taskInfo.updateTime.compareTo(t2.taskInfo.updateTime)
        }
        (t1.taskInfo.createTime != t2.taskInfo.createTime) -> {
            // The arguments are swapped, so the newer createTime sorts first: createTime 200 comes
            // before 100.
            t2.taskInfo.createTime.compareTo(t1.taskInfo.createTime)
        }
        else -> {
            0
        }
    }
}

/**
 * The pairs are listed in this order, and createTime is the only entry flagged true.
 */
fun taskPriorityOrder(): List<Pair<String, Boolean>> = arrayListOf(
    "status" to false,
    "priority" to false,
    "updateTime" to false,
    "progress" to false,
    "createTime" to true
)
