package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import kotlin.jvm.internal.Ref

// Cancels the pending request once the waiting coroutine is cancelled
internal class UserServiceClientGetUserFamilyInfoCancelHandler(private val future: Ref.ObjectRef<Future>) : Function1<Throwable?, Unit> {
    /**
     * Runs on cancellation or completion of the continuation; the ref must be set before this
     * handler can fire.
     */
    override fun invoke(p1: Throwable?) {
        future.element.cancel()
    }
}
