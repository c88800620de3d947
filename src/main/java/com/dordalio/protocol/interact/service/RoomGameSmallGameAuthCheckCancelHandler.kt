/*
 * Invoked when the awaiting coroutine ends by cancellation. It cancels the Future stored in the
 * shared ObjectRef, whatever the cause.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class RoomGameSmallGameAuthCheckCancelHandler(private val future: Ref.ObjectRef<Any?>) :
    Function1<Throwable?, Unit> {

    /**
     * Relies on the ref holding a Future before cancellation can occur.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
