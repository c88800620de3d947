/*
 * A cancellation callback for the suspended call. It cancels the Future in the shared ObjectRef so
 * the underlying request stops when the coroutine does.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class RoomGameSmallGameOperationCancelHandler(private val future: Ref.ObjectRef<Any?>) :
    Function1<Throwable?, Unit> {

    /**
     * The cause is ignored, and the ref is expected to hold a Future by now.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
