package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Cancels the pending request future when the coroutine is cancelled.
 */
internal class GetUnbundleRelationListCancelHandler(private val future: Ref.ObjectRef<Future>) : Lambda<Unit>(1), (Throwable?) -> Unit {

    /**
     * Reads the future when cancellation fires, so it must already be set by then.
     */
    override fun invoke(e: Throwable?) {
        future.element.cancel()
    }
}
