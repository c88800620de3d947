/*
 * Holds a one-way lifecycle, Default then Started then Stopped: changeState accepts only the next
 * state, stores it and calls onStateChanged, and rejects anything else, including the current
 * state again; Stopped accepts nothing.
 */
package com.zentezo.walrus.treasure

import com.zentezo.walrus.common.utils.WalrusLog

class StateMachine {
    var currentState = TreasurePlayTaskState.Default
        private set
    var onStateChanged: ((state: TreasurePlayTaskState) -> Unit)? = null

    fun changeState(state: TreasurePlayTaskState): Boolean {
        WalrusLog.i(this, "changeState from $currentState to $state")
        val result = when (currentState) {
            TreasurePlayTaskState.Default -> state == TreasurePlayTaskState.Started
            TreasurePlayTaskState.Started -> state == TreasurePlayTaskState.Stopped
            TreasurePlayTaskState.Stopped -> false
        }
        if (result) {
            currentState = state
            // Called after currentState is updated, so the listener sees the new state.
            onStateChanged?.invoke(state)
            WalrusLog.i(this, "changeState result=$result")
        } else {
            WalrusLog.d(this, "TreasureStateMachine changeState to $state fail, currentState=$currentState")
        }
        return result
    }
}
