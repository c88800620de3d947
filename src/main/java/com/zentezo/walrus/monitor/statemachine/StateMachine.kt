package com.zentezo.walrus.monitor.statemachine

import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.bean.TaskModel
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import com.zentezo.walrus.monitor.statemachine.states.AbstractState
import com.zentezo.walrus.monitor.statemachine.states.InitState

/**
 * The states one gift effect task passes through. Events move it forward in the order
 * [GiftEvent] declares them (a cached effect may skip steps); an event earlier than the last
 * accepted one, or any event after a final state, is refused.
 */
class StateMachine(val taskModel: TaskModel) {

    var state: AbstractState = InitState()
        private set

    private var lastEvent: GiftEvent = GiftEvent.createTaskEvent

    /** Moves to the event's state; false when the event is refused. */
    @Synchronized
    fun input(event: GiftEvent): Boolean {
        if (state.isFinal || event.ordinal <= lastEvent.ordinal) {
            WalrusMonitorLog.logInfo("task ${taskModel.monitorTaskId}: event $event refused in state $state")
            return false
        }
        val next = event.state.getDeclaredConstructor().newInstance()
        taskModel.onEvent(event, next)
        state = next
        lastEvent = event
        return true
    }
}

object StateMachineFactory {

    fun createStateMachine(taskId: String, effectId: String): StateMachine {
        val machine = StateMachine(TaskModel(taskId, effectId))
        machine.taskModel.onEvent(GiftEvent.createTaskEvent, machine.state)
        return machine
    }
}
