package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

// Cancels the pending request when the waiting coroutine is cancelled.
class ListTrendTopicDetailCancelHandler(val future: Ref.ObjectRef<Future>) : Function1<Throwable?, Unit> {

    /**
     * The future lives in a ref so it can be set after this handler is registered; it must be set
     * before cancellation.
     */
    override fun invoke(cause: Throwable?) {
        future.element.cancel()
    }
}
