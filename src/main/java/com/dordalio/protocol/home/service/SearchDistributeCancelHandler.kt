package com.dordalio.protocol.home.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

// Cancels the pending request when the coroutine is cancelled
internal class SearchDistributeCancelHandler constructor(
    private val future: Ref.ObjectRef<Future>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // The future is held by reference because it is assigned after this handler is created; it
        // must be set before cancellation can run.
        future.element.cancel()
    }
}
