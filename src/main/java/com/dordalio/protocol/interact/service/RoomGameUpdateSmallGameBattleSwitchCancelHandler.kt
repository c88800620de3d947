/*
 * Cancellation handler for the battle-switch request. When the coroutine is cancelled, it cancels
 * the Future stored in the shared ObjectRef, whatever the cause.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class RoomGameUpdateSmallGameBattleSwitchCancelHandler(private val future: Ref.ObjectRef<Any?>) :
    Function1<Throwable?, Unit> {

    /**
     * The cast assumes the ref was filled with a Future before cancellation could happen.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
