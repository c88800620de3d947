package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

// Cancels the pending request when the waiting coroutine is cancelled.
class ListTrendTopicCancelHandler(val future: Ref.ObjectRef<Future>) : Function1<Throwable?, Unit> {

    /**
     * The ref lets the future be assigned after registration; it must be set before cancellation
     * runs.
     */
    override fun invoke(cause: Throwable?) {
        future.element.cancel()
    }
}
