package com.dorvinia.socket.network.timer

/**
 * What a [TimerTask] runs when one of its posted tasks comes due: called on the timer thread with
 * the task's id and the `extend` text it was posted with (null on repeats and when none was given).
 */
fun interface TimerHandle {
    fun handle(taskId: Long, extend: String?)
}
