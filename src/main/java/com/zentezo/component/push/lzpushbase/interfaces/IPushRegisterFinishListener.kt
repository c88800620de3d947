package com.zentezo.component.push.lzpushbase.interfaces

/**
 * Called once a registration round is over, with the number of channels that registered.
 */
interface IPushRegisterFinishListener {
    fun onRegisterFinish(registerChannelCount: Int)
}
