/*
 * Contract for holding download tasks: adding, taking the next one, finding by URL, and removing.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.download.walrusdownloader.task.Task

/**
 *
 *
 * 下载任务队列
 *
 * */
interface TaskQueue {
  fun add(task: Task, isGrab: Boolean = false)
  fun poll(): Task?
  fun find(url: String): Task?
  fun remove(task: Task)
  fun remove(url: String)
}
