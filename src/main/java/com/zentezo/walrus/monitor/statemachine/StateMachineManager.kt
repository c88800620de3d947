/*
 * Keeps one state machine per task id, feeds it gift events and mirrors its task model into
 * WalrusMonitorDb. In onGiftEvent a create event builds a machine, other events update the model
 * and pass through input(), and accepted final events remove the machine. Database work is queued
 * on WalrusExecutor. A timer observer is registered on create, drops machines that have been idle
 * for over three minutes, and unregisters itself once no update times remain.
 */
package com.zentezo.walrus.monitor.statemachine

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import com.zentezo.walrus.monitor.common.WalrusMonitorTimeObserver
import com.zentezo.walrus.monitor.common.WalrusMonitorTimer
import com.zentezo.walrus.monitor.db.WalrusMonitorDb

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
object StateMachineManager : WalrusMonitorTimeObserver {

    /**
     * The map keeps insertion order, so keys.first() is the oldest inserted id, and putting an
     * existing id again does not move it. Iterating still needs the manual lock that onGiftEvent
     * takes.
     */
    private val stateMachines: MutableMap<String, StateMachine> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }
    /**
     * Holds the System.nanoTime of each task's last accepted event, and whether it is empty
     * decides if the timer observer stays registered.
     */
    private val stateMachineUpdateTimeMap: ConcurrentHashMap<String, Long> by lazy {
        ConcurrentHashMap()
    }

    private var maxStateMachineSize: Int = 1000
    /**
     * 3 * 60 * 10^9 = 180 000 000 000 ns, which is three minutes.
     */
    private var timeoutNanos: Long = 3 * 60 * 1000_000_000L
    fun onGiftEvent(
        event: GiftEvent,
        taskId: String,
        effectId: String,
        walrusAnimType: WalrusAnimType?,
        reasonCode: Int?,
        message: String?
    ) {
        WalrusMonitorLog.logDebug("state machine manager receive event $event for task $taskId, current state machine size ${stateMachines.size}")
        // Eviction applies only to ids not already tracked: with 1000 machines, a new id first
        // drops the oldest one, so a following put brings the size back to 1000.
        if (isFull() && !stateMachines.containsKey(taskId)) {
            WalrusMonitorLog.logInfo("out of max state machine size: $maxStateMachineSize")
            // The lock is required because keys.first() iterates the view, and the remove inside
            // re-enters the same lock.
            synchronized(stateMachines) {
                if (stateMachines.isNotEmpty()) {
                    val first = stateMachines.keys.first()
                    WalrusLog.i("WalrusMonitor", "remove state machine for $first")
                    stateMachines[first]?.let {
                        removeStateMachine(it, first)
                    }
                }
            }
        }

        // A repeated create for the same id replaces its machine and resets its update time.
        if (event == GiftEvent.createTaskEvent) {
            stateMachines[taskId] = StateMachineFactory.createStateMachine(taskId, effectId)
            stateMachineUpdateTimeMap[taskId] = System.nanoTime()
            // Registers again on the first create after the observer was removed for being idle,
            // passing 30 000 as the interval.
            if (!WalrusMonitorTimer.isRegistered(this)) {
                WalrusMonitorTimer.register(30 * 1000L, this)
            }
        } else {
            // A null walrusAnimType, reasonCode or message keeps the model's current value.
            // Because run's block ends in an if that yields Unit, the log after ?: fires only when
            // no machine exists for taskId.
            stateMachines[taskId]
                ?.also {
                    it.taskModel?.let { model ->
                        if (walrusAnimType != null) {
                            model.effectType = walrusAnimType
                        }
                        if (reasonCode != null) {
                            model.reasonCode = reasonCode
                        }
                        if (message != null) {
                            model.message = message
                        }
                    }
                }
                ?.run {
                    // Only accepted events refresh the time or touch the database, so rejected
                    // events change nothing beyond the model fields set above.
                    if (input(event)) {
                        // The update time is set on create and refreshed here on each accepted
                        // event.
                        stateMachineUpdateTimeMap[taskId] = System.nanoTime()
                        // Removing a machine also queues its database delete and may unregister
                        // the timer.
                        when (event) {
                            GiftEvent.playSuccessEvent,
                            GiftEvent.enterDQFailEvent,
                            GiftEvent.playFailEvent,
                            GiftEvent.enterPQFailEvent,
                            GiftEvent.downloadFailEvent,
                            GiftEvent.taskFailEvent,
                            GiftEvent.uncompressFailEvent,
                            -> {
                                // 特效流转到最终状态，移除状态机
                                removeStateMachine(this, taskId)
                            }

                            else -> {

                            }
                        }

                        // uncompressedEvent is the only event here that is not final, so its row
                        // leaves the database while the machine stays in memory.
                        when (event) {
                            GiftEvent.playSuccessEvent,
                            GiftEvent.playFailEvent,
                            GiftEvent.downloadFailEvent,
                            GiftEvent.uncompressFailEvent,
                            GiftEvent.uncompressedEvent,
                            -> {
                                // 这些事件直接从数据库移除数据
                                deleteFromDatabase(this)
                            }

                            GiftEvent.enterPQEvent,
                            GiftEvent.enterDQEvent,
                            GiftEvent.startPlayEvent,
                            -> {
                                saveToDatabase(this)
                            }

                            else -> {

                            }
                        }
                    }
                }
                ?: WalrusMonitorLog.logInfo("state machine for task $taskId not found，may be its over")
        }
    }

    private fun saveToDatabase(stateMachine: StateMachine) {
        WalrusExecutor.execute {
            insertOrUpdateInDb(stateMachine)
        }
    }

    /**
     * Any Throwable from the DAO is logged and swallowed, so a failed write is not retried.
     */
    private fun insertOrUpdateInDb(machine: StateMachine) {
        try {
            WalrusLog.i("WalrusMonitor", "插入或更新数据库," + machine.taskModel)
            WalrusMonitorDb.getDataBase().getTaskModelDao().insertTaskReplace(machine.taskModel)
        } catch (e: Throwable) {
            WalrusLog.e("WalrusMonitor", "插入或更新数据库失败," + machine.taskModel, e)
        }
    }

    private fun isFull(): Boolean {
        return stateMachines.size >= maxStateMachineSize
    }

    private fun removeTimerObserverIfIdle() {
        if (stateMachineUpdateTimeMap.isEmpty()) {
            WalrusLog.i("WalrusMonitor", "remove stateMachineManager timerObserver")
            WalrusMonitorTimer.unregister(this)
        }
    }

    private fun checkTimeouts() {
        // Iteration over a ConcurrentHashMap is weakly consistent, so removeStateMachine deleting
        // entries during the loop does not throw.
        for (entry in stateMachineUpdateTimeMap.entries) {
            // For example, with the last update at t and a check at t + 200 s, 200e9 > 180e9, so
            // the machine is removed. A time entry with no matching machine is left in place.
            if (System.nanoTime() - entry.value > timeoutNanos) {
                WalrusLog.i("WalrusMonitor", "state machine timeout." + entry.key)
                stateMachines[entry.key]?.let {
                    removeStateMachine(it, entry.key)
                }
            }
        }
    }

    private fun removeStateMachine(
        stateMachine: StateMachine,
        taskId: String,
    ) {
        // Removing the time entry first lets removeTimerObserverIfIdle see an empty map once the
        // last machine is removed.
        stateMachineUpdateTimeMap.remove(taskId)
        stateMachines.remove(taskId)
        WalrusMonitorLog.logDebug("state machines remove task $taskId,last size ${stateMachines.size}")
        deleteFromDatabase(stateMachine)
        removeTimerObserverIfIdle()
    }

    private fun deleteFromDatabase(stateMachine: StateMachine) {
        WalrusExecutor.execute {
            removeFromDatabase(stateMachine)

        }
    }

    private fun removeFromDatabase(machine: StateMachine) {
        // A DAO exception is not caught here and propagates out of the queued task.
        WalrusLog.i("WalrusMonitor", "从数据库移除," + machine.taskModel.monitorTaskId)
        WalrusMonitorDb.getDataBase().getTaskModelDao()
            .remove(machine.taskModel.monitorTaskId)
    }

    override fun onCallback(interval: Long) {
        WalrusLog.i("WalrusMonitor", "check state machine timeout")
        // Idleness is checked before the scan is queued, and machines that the scan removes
        // unregister the observer through removeStateMachine.
        removeTimerObserverIfIdle()
        WalrusExecutor.execute {
            checkTimeouts()
        }
    }

}
