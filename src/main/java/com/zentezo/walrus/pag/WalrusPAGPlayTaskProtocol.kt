/*
 * Contract for a PAG play task that callers drive through prepare, start and stop calls while
 * reading its state.
 */
package com.zentezo.walrus.pag

interface WalrusPAGPlayTaskProtocol {
    val state: WalrusPAGPlayTaskState

    fun callToPrepare()
    fun callToStart()
    fun callToStop(isCancel: Boolean, isSuccess: Boolean, errMsg: String = "")

    fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int)

    /**
     * Registers a callback that receives this task itself.
     */
    fun setPrepareDone(onDone: (WalrusPAGPlayTaskProtocol) -> Unit)
}
