package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

/**
 * Runs on coroutine cancellation; the ref must already hold a Future.
 */
class RecommendMediaCancelHandler(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    // Cancels the pending request when the coroutine is cancelled
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
