/*
 * Cancellation hook for a coroutine: on any cause, including null, it cancels the Future held in
 * the shared ObjectRef.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class RoomGameOperationCancelHandler(private val future: Ref.ObjectRef<Any?>) :
    Function1<Throwable?, Unit> {

    /**
     * The ObjectRef must already hold a Future by the time this runs.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
