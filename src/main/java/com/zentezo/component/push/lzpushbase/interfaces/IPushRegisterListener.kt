package com.zentezo.component.push.lzpushbase.interfaces

import com.zentezo.component.push.lzpushbase.bean.PushBean

/**
 * Result of a push channel registration: the bean carries the token on success, the reason on
 * failure.
 */
interface IPushRegisterListener {
    fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?)
}
