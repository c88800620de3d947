/*
 * A single shared function object that logs the string passed back from setGameSound, at error
 * level, on the miniGame log channel.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider

internal object SetGameSoundCompletion : (String) -> Unit {
    override fun invoke(callback: String) {
        MethodTracer.i(94555)
        LiveRoomLogServiceProvider.miniGame.e("setGameSound callback=$callback")
        MethodTracer.o(94555)
    }
}
