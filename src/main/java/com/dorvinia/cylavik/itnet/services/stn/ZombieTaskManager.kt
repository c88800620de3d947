package com.dorvinia.cylavik.itnet.services.stn

import android.os.Handler
import android.os.Looper
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.util.NetUtil

/**
 * Failed tasks that still have time left wait here ("zombies") instead of ending: the network core
 * (NetCore) saves a failed task, and starts the zombies again when the network or the long link
 * comes back (redoTasks) or when it starts a new task after a zombie was saved. A zombie whose
 * total timeout runs out while it waits ends as a local timeout (error type 2, code -1), reported
 * to the core as coming from here (from 3), so it is not saved again.
 * Written from its caller (NetCore).
 */
internal class ZombieTaskManager(looper: Looper, private val callback: Callback) {

    private class Zombie(val task: Task, val saveTime: Long)

    private val zombies = ArrayList<Zombie>()
    private val handler = Handler(looper)
    private var checking = false

    @Volatile
    private var lastNetCoreStartTaskTime = 0L

    private val checker = object : Runnable {
        override fun run() {
            if (check()) {
                handler.postDelayed(this, CHECK_INTERVAL)
            } else {
                synchronized(zombies) { checking = false }
            }
        }
    }

    /**
     * Keeps a failed task that is not network sensitive and has time left ([taskCostTime] ms of its
     * total timeout are spent); it will not be retried again on its own once redone.
     */
    fun saveTask(task: Task, taskCostTime: Long): Boolean {
        if (task.networkStatusSensitive) {
            return false
        }
        val left = task.totalTimeout - taskCostTime
        if (left <= 0) {
            return false
        }
        task.retryCount = 0
        task.totalTimeout = left
        synchronized(zombies) {
            zombies.add(Zombie(task, NetUtil.now()))
            if (!checking) {
                checking = true
                handler.postDelayed(checker, CHECK_INTERVAL)
            }
        }
        NetUtil.info(NetUtil.logger, "ZombieTaskManager save taskId=${task.taskId};cmdId=${task.cmdId}, left=$left")
        return true
    }

    /** The core started a task: zombies saved before it are started again at the next check. */
    fun onNetCoreStartTask() {
        lastNetCoreStartTaskTime = NetUtil.now()
    }

    /** Starts every zombie again, with the time it waited taken from its total timeout. */
    fun redoTasks() {
        val redo = synchronized(zombies) {
            val all = ArrayList(zombies)
            zombies.clear()
            all
        }
        val now = NetUtil.now()
        for (zombie in redo) {
            zombie.task.totalTimeout -= now - zombie.saveTime
            callback.startTask(zombie.task)
        }
    }

    fun clearTasks() {
        synchronized(zombies) { zombies.clear() }
    }

    fun hasTask(taskId: Int): Boolean = synchronized(zombies) { zombies.any { it.task.taskId == taskId } }

    fun stopTask(taskId: Int): Boolean = synchronized(zombies) {
        val zombie = zombies.firstOrNull { it.task.taskId == taskId } ?: return false
        zombies.remove(zombie)
        true
    }

    /** Starts the zombies the core has moved past, ends those out of time; whether any wait on. */
    private fun check(): Boolean {
        val now = NetUtil.now()
        val start = ArrayList<Zombie>()
        val timedOut = ArrayList<Zombie>()
        val left = synchronized(zombies) {
            val iterator = zombies.iterator()
            while (iterator.hasNext()) {
                val zombie = iterator.next()
                if (lastNetCoreStartTaskTime >= zombie.saveTime) {
                    start.add(zombie)
                    iterator.remove()
                } else if (now - zombie.saveTime >= zombie.task.totalTimeout) {
                    timedOut.add(zombie)
                    iterator.remove()
                }
            }
            zombies.isNotEmpty()
        }
        for (zombie in start) {
            zombie.task.totalTimeout -= now - zombie.saveTime
            callback.startTask(zombie.task)
        }
        for (zombie in timedOut) {
            callback.onTaskResultLong(FROM_ZOMBIE, 2, -1, -14, zombie.task, now - zombie.saveTime)
        }
        return left
    }

    companion object {
        private const val CHECK_INTERVAL = 3000L
        private const val FROM_ZOMBIE = 3
    }
}
