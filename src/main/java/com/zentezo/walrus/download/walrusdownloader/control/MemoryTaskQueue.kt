/*
 * Keeps download tasks in memory in two places: a FIFO list of grabbed tasks, which leave first,
 * and a priority queue for all the others. poll hands out the next task only while dlContext
 * reports started, and it stops at a pending head whose status is 30. addAll turns TaskInfo
 * entries into tasks through the TaskFactory and skips URLs already queued. startAll and
 * suspendAll write status 40 or 30 onto every queued task. No method here takes a lock.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.task.Task
import com.zentezo.walrus.download.walrusdownloader.task.TaskFactory
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo
import java.util.LinkedList
import java.util.PriorityQueue

class MemoryTaskQueue(
  private val dlContext: DLContext,
  private val taskFactory: TaskFactory
): TaskQueue,
  TaskBatchTransform {

  /**
   * Orders by status descending, then priority descending, newer updateTime first, higher progress
   * first and older createTime first, giving 0 only when all five tie. Example: statuses 40 and 30
   * give 30 - 40 = -10, so the status-40 task sorts ahead of the status-30 one.
   */
  private val pendingTasks: PriorityQueue<Task> = PriorityQueue(10, Comparator<Task> { o1, o2 ->
    MethodTracer.i(63316)
    val o1Info = o1.taskInfo
    val o2Info = o2.taskInfo
    val toInt = if (o1Info.status != o2Info.status) {
      val i = o1Info.status
      val i1 = (o2Info.status - i)
      MethodTracer.o(63316)
      return@Comparator i1
    } else if (o1Info.priority != o2Info.priority) {
      val i = o1Info.priority
      val i1 = o2Info.priority - i
      MethodTracer.o(63316)
      return@Comparator i1
    }
    else if (o1Info.updateTime != o2Info.updateTime) {
      val i = o1Info.updateTime
      val i1 = o2Info.updateTime
      // The arguments are swapped (o2 against o1), so the later update time sorts first.
      i1.compareTo(i).also {
        MethodTracer.o(63316)
        return@Comparator it
      }
    } else if (o1Info.progress != o2Info.progress) {
      val i = o1Info.progress
      (o2Info.progress - i).also {
        MethodTracer.o(63316)
        return@Comparator it
      }
    }
    else if (o1Info.createTime != o2Info.createTime) {
      val o1Time = o1Info.createTime
      val o2Time = o2Info.createTime
      // Here o1 is compared against o2, so the earlier-created task sorts first.
      o1Time.compareTo(o2Time).also {
        MethodTracer.o(63316)
        return@Comparator it
      }
    } else 0

    MethodTracer.o(63316)
    return@Comparator toInt
  })
  private val grabbedTasks: LinkedList<Task> = LinkedList()

  override fun add(task: Task, isGrab: Boolean) {
    MethodTracer.i(63357)
    if (isGrab) {
      grabbedTasks.add(task)
    } else {
      pendingTasks.add(task)
    }
    MethodTracer.o(63357)
  }

  override fun addAll(tasks: List<TaskInfo>) {
    MethodTracer.i(63359)
    for (info in tasks) {
      // find searches both collections, so a URL that is already queued, or repeated earlier in
      // the same list, is added only once.
      if (find(info.url) == null) {
        add(taskFactory.createTask(dlContext, info))
      }
    }
    MethodTracer.o(63359)
  }

  override fun find(url: String): Task? {
    MethodTracer.i(63358)
    for (task in grabbedTasks) {
      if (TextUtils.equals(task.taskInfo.url, url)) {
        MethodTracer.o(63358)
        return task
      }
    }
    for (task in pendingTasks) {
      if (TextUtils.equals(task.taskInfo.url, url)) {
        MethodTracer.o(63358)
        return task
      }
    }
    MethodTracer.o(63358)
    return null
  }

  override fun poll(): Task? {
    MethodTracer.i(63354)
    if (!dlContext.isStarted) {
      MethodTracer.o(63354)
      return null
    }
    // A suspended task (status 30) at the head of the pending queue blocks polling
    (grabbedTasks.poll() ?: pendingTasks.peek()?.let {
      if (it.taskInfo.status == 30) {
        MethodTracer.o(63354)
        return null
      } else {
        pendingTasks.poll()
      }
    })?.let {
      MethodTracer.o(63354)
      return it
    }

    MethodTracer.o(63354)
    return null
  }

  override fun remove(task: Task) {
    MethodTracer.i(63355)
    // Pending is searched only when grabbed did not hold the task, so a task is removed from at
    // most one collection.
    if (!grabbedTasks.remove(task)) {
      pendingTasks.remove(task)
    }
    MethodTracer.o(63355)
  }

  override fun remove(url: String) {
    MethodTracer.i(63356)
    // Unlike remove(task), both collections are searched, and the first match in each is dropped.
    grabbedTasks.firstOrNull { it.taskInfo.url == url }?.let { grabbedTasks.remove(it) }
    pendingTasks.firstOrNull { it.taskInfo.url == url }?.let { pendingTasks.remove(it) }
    MethodTracer.o(63356)
  }

  override fun removeAll() {
    MethodTracer.i(63360)
    grabbedTasks.clear()
    pendingTasks.clear()
    MethodTracer.o(63360)
  }

  override fun startAll() {
    MethodTracer.i(63361)
    for (task in grabbedTasks) {
      // With status 40 on the pending head, poll will hand pending tasks out again.
      task.status = 40
    }
    for (task in pendingTasks) {
      task.status = 40
    }
    MethodTracer.o(63361)
  }

  override fun suspendAll() {
    MethodTracer.i(63362)
    // After this, poll returns null at a pending head with status 30, but grabbed tasks are still
    // handed out since they are never status-checked.
    for (task in grabbedTasks) {
      task.status = 30
    }
    for (task in pendingTasks) {
      task.status = 30
    }
    MethodTracer.o(63362)
  }

}
