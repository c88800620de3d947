package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

/**
 * Invoked when the coroutine waiting for the result of ConstellationMatch is cancelled;
 * cancels the pending request.
 */

internal class ConstellationMatchCancelAction(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    /**
     * The cast throws if the ref still holds no Future when cancellation arrives.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
