package com.dorvinia.cylavik.itnet.remote

import android.os.Bundle
import com.dorvinia.cylavik.base.ITNetTaskWrapper

/**
 * Base of the app's network tasks: what a task is (command id "op", timeout, auth, priority,
 * task id) lives in [properties], which the task handler reads when it sends the task.
 */
abstract class AbstractTaskWrapper : ITNetTaskWrapper.ITNetTaskWrapperStub() {

    override val properties: Bundle = Bundle()

    /** Command id of the task; -1 until set. */
    val op: Int
        get() = properties.getInt("op", -1)

    fun setOP(op: Int): AbstractTaskWrapper {
        properties.putInt("op", op)
        return this
    }

    /** Timeout in ms; used as given through [getSafeTimeout]. */
    fun setTimeout(timeout: Long): AbstractTaskWrapper {
        properties.putLong("timeout", timeout)
        return this
    }

    fun setNeedAuth(needAuth: Boolean): AbstractTaskWrapper {
        properties.putBoolean("needAuth", needAuth)
        return this
    }

    fun setPriority(priority: Int): AbstractTaskWrapper {
        properties.putInt("priority", priority)
        return this
    }

    override fun getTaskId(): Int = properties.getInt("taskId", -1)

    override fun setTaskId(taskId: Int) {
        properties.putInt("taskId", taskId)
    }

    override fun toString(): String = "${javaClass.simpleName}(taskId=${getTaskId()}, op=$op)"

    companion object {
        @JvmField
        val EMPTY_BUF = ByteArray(0)

        private const val MIN_TIMEOUT = 5_000L
        private const val MAX_TIMEOUT = 90_000L

        /**
         * The timeout a task really gets: kept within 5 s .. 90 s.
         */
        @JvmStatic
        fun getSafeTimeout(timeout: Long): Long = timeout.coerceIn(MIN_TIMEOUT, MAX_TIMEOUT)
    }
}
