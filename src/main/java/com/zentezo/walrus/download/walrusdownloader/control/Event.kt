/*
 * Wraps a downloader command as an Android Message, with the action code as the message's what and
 * the Event itself as its obj. Companion factories build a TaskEvent or OptionEvent with the
 * matching action code and a SystemClock.elapsedRealtime timestamp. The createAdd overloads funnel
 * a URL, a URL list or a single TaskInfo into the one list-based overload. sendTo queues the event
 * behind earlier ones, while sendReplacing first clears any queued message with the same action on
 * that handler, so only the latest of that kind is delivered.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

open class Event(
  val action: Int,
  private val eventTime: Long = 0
) {

  // Drops pending messages of the same action before sending this one
  fun sendReplacing(
    handler: Handler,
    delay: Long
  ) {
    MethodTracer.i(63217)
    if (handler.hasMessages(action)) {
      handler.removeMessages(action)
    }
    // Because action is also the what, a later sendReplacing with the same action can drop this
    // message as well.
    handler.sendMessageDelayed(Message.obtain(handler, action, this), delay)
    MethodTracer.o(63217)
  }

  fun sendTo(
    handler: Handler,
    delay: Long = 0
  ) {
    MethodTracer.i(63215)
    handler.sendMessageDelayed(Message.obtain(handler, action, this), delay)
    MethodTracer.o(63215)
  }

  /**
   * Carries the tasks a task action applies to; infoList stays null for the start-all, suspend-all
   * and remove-all factories, and isGrab is only set through createAdd.
   */
  class TaskEvent(
    action: Int,
    val infoList: List<TaskInfo>? = null,
    val isGrab: Boolean = false, // 是否抢占
    eventTime: Long = 0
  ): Event(action, eventTime)

  /**
   * Only one option is set per event: createSetMaxConcurrent leaves speedLimit at -1, and
   * createSetSpeedLimit leaves maxConcurrent at 1.
   */
  class OptionEvent(
    action: Int,
    val maxConcurrent: Int = 1,
    val speedLimit: Int = -1,
    eventTime: Long = 0
  ): Event(action, eventTime)

  companion object {

    const val ACTION_EVENT_ADD = 1
    const val ACTION_EVENT_SUSPEND = 2
    const val ACTION_EVENT_REMOVE = 3
    const val ACTION_EVENT_START_ALL = 4
    const val ACTION_EVENT_SUSPEND_ALL = 5
    const val ACTION_EVENT_REMOVE_ALL = 6
    const val ACTION_EVENT_SET_MAX_CONCURRENT = 8
    const val ACTION_EVENT_SET_SPEED_LIMIT = 9

    /**
     * Chains through the TaskInfo overload to the list overload; for example, createAdd("u", 2,
     * true) yields a TaskEvent with action 1, one TaskInfo("u", 2) and isGrab true.
     */
    fun createAdd(url: String, priority: Int = 0, isGrab: Boolean = false): TaskEvent {
      MethodTracer.i(63033)
      val createAdd = createAdd(TaskInfo(url, priority), isGrab)
      MethodTracer.o(63033)
      return createAdd
    }

    /**
     * Every URL gets the same priority, and the event is never grabbing because isGrab is not
     * passed on.
     */
    fun createAdd(urls: List<String>, priority: Int = 0): TaskEvent {
      MethodTracer.i(63035)
      val list = ArrayList<TaskInfo>(urls.size)
      for (url in urls) {
        list.add(TaskInfo(url, priority))
      }
      val createAdd = createAdd(list)
      MethodTracer.o(63035)
      return createAdd
    }

    fun createAdd(info: TaskInfo, isGrab: Boolean = false): TaskEvent {
      MethodTracer.i(63037)
      val createAdd = createAdd(arrayListOf(info), isGrab)
      MethodTracer.o(63037)
      return createAdd
    }

    fun createAdd(infoList: List<TaskInfo>, isGrab: Boolean = false): TaskEvent {
      MethodTracer.i(63039)
      // The literal 1 equals ACTION_EVENT_ADD; the other factories likewise pass the literal
      // values of their constants.
      val taskEvent = TaskEvent(1, infoList, isGrab, SystemClock.elapsedRealtime())
      MethodTracer.o(63039)
      return taskEvent
    }

    fun createRemove(url: String): TaskEvent {
      MethodTracer.i(63044)
      // Only the url is given, so the TaskInfo takes its own defaults for the remaining fields.
      val taskEvent = TaskEvent(3, arrayListOf(TaskInfo(url)), eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63044)
      return taskEvent
    }

    fun createSuspend(url: String): TaskEvent {
      MethodTracer.i(63041)
      val taskEvent = TaskEvent(2, arrayListOf(TaskInfo(url)), eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63041)
      return taskEvent
    }

    fun createStartAll(): TaskEvent {
      MethodTracer.i(63043)
      val taskEvent = TaskEvent(4, eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63043)
      return taskEvent
    }

    fun createRemoveAll(): TaskEvent {
      MethodTracer.i(63045)
      val taskEvent = TaskEvent(6, eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63045)
      return taskEvent
    }

    fun createSuspendAll(): TaskEvent {
      MethodTracer.i(63042)
      val taskEvent = TaskEvent(5, eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63042)
      return taskEvent
    }

    fun createSetMaxConcurrent(count: Int): OptionEvent {
      MethodTracer.i(63046)
      val optionEvent = OptionEvent(8, maxConcurrent = count, eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63046)
      return optionEvent
    }

    fun createSetSpeedLimit(speed: Int): OptionEvent {
      MethodTracer.i(63047)
      val optionEvent = OptionEvent(9, speedLimit = speed, eventTime = SystemClock.elapsedRealtime())
      MethodTracer.o(63047)
      return optionEvent
    }

  }

}
