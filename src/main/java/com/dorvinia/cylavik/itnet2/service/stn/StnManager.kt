package com.dorvinia.cylavik.itnet2.service.stn

import android.os.Looper
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The itnet2 network core the service stub drives: one long link with its task manager on the stub's
 * looper. Tasks are enqueued, then started by id onto the long link (tasks for the short link only
 * cannot start here); a task's end goes back to the hook (onTaskEnd, with the task's profile as user
 * context), and the link's state changes go to the hook as net states.
 */
object StnManager {

    private val pending = ConcurrentHashMap<Int, Task>()
    @Volatile
    private var manager: LongLinkTaskManager? = null
    @Volatile
    private var hook: INetHook? = null

    private val reports = object : LongLinkTaskManager.LongLinkCallback {
        override fun onReport(longlink: Int, err: Int, ext2: Int, A1Id: Int, profile: Task, curtime: Long): Int {
            return hook?.onTaskEnd(profile.taskId(), profile.cmdId(), profile.profile, err, ext2) ?: 0
        }

        override fun onResult(errType: Int, errCode: Int, errMsg: String?, failHandler: Int) {
            ItNetUtils.logger.info("StnManager result: errType={}, errCode={}, msg={}", errType, errCode, errMsg)
        }

        override fun onTaskRemoved(mTask: Task) {
            pending.remove(mTask.taskId())
        }
    }

    /** Starts the core for a (new) service: a core left by an earlier one is released and its link dropped. */
    @Synchronized
    fun start(looper: Looper, config: ItNetConfigManager, netHook: INetHook) {
        manager?.let {
            it.release()
            it.hasLongLink().disconnect(10003)
        }
        pending.clear()
        hook = netHook
        val m = LongLinkTaskManager(looper, config, ActiveLogic, DynamicTimeout(netHook.asTcpHook()), netHook, reports)
        m.hasLongLink().stateSubject.subscribe { netHook.onNetState(it.first, it.second) }
        manager = m
    }

    /** Whether the long link may connect by itself. */
    fun setActivated(activated: Boolean) {
        manager?.hasLongLink()?.setAutoConnect(activated)
    }

    /** The app turned the network on (connect now) or off (drop the link). */
    fun notifyStnStatus(active: Boolean) {
        val link = manager?.hasLongLink() ?: return
        if (active) {
            if (link.getConnectStateValue() == 0) link.tryConnect()
        } else {
            link.disconnect(10001)
        }
    }

    fun enqueue(task: Task) {
        pending[task.taskId()] = task
    }

    fun startTask(taskId: Int): Boolean {
        val m = manager ?: return false
        val task = pending.remove(taskId) ?: return false
        // 1: short link only, which this core does not have
        if (task.channelStrategy == 1) return false
        return m.addTask(task)
    }

    fun cancelTask(taskId: Int): Boolean {
        pending.remove(taskId)
        return manager?.cancelTask(taskId.toLong()) ?: false
    }

    /** Drops every queued task. */
    fun reset() {
        pending.clear()
        manager?.release()
    }

    fun disconnect(byUser: Boolean) {
        ItNetUtils.logger.info("StnManager.disconnect byUser={}", byUser)
        manager?.hasLongLink()?.disconnect(if (byUser) 10000 else 10002)
    }
}
