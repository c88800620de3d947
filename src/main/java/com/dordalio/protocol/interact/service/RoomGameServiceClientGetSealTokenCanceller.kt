/*
 * Cancels the Future held in a shared Ref when invoked as a cancellation handler.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

/**
 * Canceling Future when be cancelled in coroutines.
 */
internal class RoomGameServiceClientGetSealTokenCanceller(
        private val future: Ref.ObjectRef<*>
) : (Throwable?) -> Unit {
    /**
     * Reads element only at call time, so the Ref may be filled later; the cause is ignored.
     */
    override fun invoke(it: Throwable?) {
        (future.element as Future).cancel()
    }
}
