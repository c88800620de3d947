/*
 * Guards moves between enum states: a move succeeds only if the target appears in the current
 * state's bindStates(). Checking and setting happen under the instance lock, and the success
 * callback runs after the lock is released.
 */
package com.zentezo.walrus.common.state

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * 状态机
 * 支持驱动状态 设置state前 验证合法性
 */
class WalrusStateMachine<T : StateEnum>(defaultState: T) {
    private var currentState: T = defaultState
        /**
         * Uses the same monitor as driveState's block, so the nested lock is reentrant.
         */
        @Synchronized private set(value) {
            field = value
            WalrusLog.i(this, "setCurrentState=$value")
        }

    private fun isBoundState(newState: T): Boolean {
        for (state in currentState.bindStates()) {
            if (newState == state) {
                return true
            }
        }
        return false
    }

    /**
     * 驱动状态扭转 如果允许 扭转状态
     */
    fun driveState(newState: T, successBlock: (() -> Unit)? = null): Boolean {
        synchronized(this) {
            WalrusLog.i(this, "driveState from $currentState to $newState")
            if (!isBoundState(newState)) {
                WalrusLog.w(this, "driveState fail.")
                return false
            }
            currentState = newState
        }
        // Another thread may change the state before this callback runs.
        successBlock?.invoke()
        return true
    }

    @Synchronized
    fun getCurrentState(): T {
        return currentState
    }
}
