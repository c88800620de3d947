package com.zentezo.walrus.common.state

/** A state of a [WalrusStateMachine]: it names the states it may move to. */
interface StateEnum {
    fun bindStates(): Array<StateEnum>
}
