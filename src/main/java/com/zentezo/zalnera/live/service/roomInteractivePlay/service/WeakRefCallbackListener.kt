/*
 * Single no-argument callback that WeakRefCallback forwards its invoke calls to.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.service

/**
 * 弱引用回调
 */
interface WeakRefCallbackListener {
    fun invoke()
}
