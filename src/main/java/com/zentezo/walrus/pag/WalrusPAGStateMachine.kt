/*
 * Guards the lifecycle of one PAG play task by allowing only forward transitions: Default to
 * Preparing or Stopped, Preparing to Playing or Stopped, Playing to Stopped, and nothing out of
 * Stopped. Callers ask changeState and act only on true; each accepted move updates currentState,
 * whose private setter then fires onStateChanged.
 */
package com.zentezo.walrus.pag

import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.pag.WalrusPAGPlayTaskState.Default
import com.zentezo.walrus.pag.WalrusPAGPlayTaskState.Playing
import com.zentezo.walrus.pag.WalrusPAGPlayTaskState.Preparing
import com.zentezo.walrus.pag.WalrusPAGPlayTaskState.Stopped

internal class WalrusPAGStateMachine(val traceId: String) {

    var onStateChanged: ((WalrusPAGPlayTaskState) -> Unit)? = null

    var currentState = Default
        private set(value) {
            field = value
            onStateChanged?.invoke(value)
        }

    /**
     * 状态流转交给这里统一管理
     */
    fun changeState(state: WalrusPAGPlayTaskState): Boolean {
        WalrusLog.i(this@WalrusPAGStateMachine, "$traceId changeState from $currentState to $state")
        // Stopped is terminal, so a stopped task can never be restarted, and a request for the
        // state already held also returns false.
        val result = when (currentState) {
            Default -> state == Preparing || state == Stopped
            Stopped -> false
            Preparing -> state == Stopped || state == Playing
            Playing -> state == Stopped
        }
        if (result) {
            currentState = state
            WalrusLog.d(this@WalrusPAGStateMachine, "$traceId changeState result=$result")
        } else {
            WalrusLog.d(this@WalrusPAGStateMachine, "$traceId changeState to $state fail, currentState=$currentState")
        }
        return result
    }
}
