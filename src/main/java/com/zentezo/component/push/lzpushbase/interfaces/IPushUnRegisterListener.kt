package com.zentezo.component.push.lzpushbase.interfaces

/**
 * Result of unregistering a push channel; errMsg is null on success.
 */
interface IPushUnRegisterListener {
    fun onUnRegisterListener(isSuccess: Boolean, errMsg: String?)
}
