/*
 * Cancels the pending request when invoked, ignoring the cause; the Future is read from the shared
 * ref at call time.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

/**
 * Cancel 实现类
 */
internal class ReplyCommentCancel constructor(val future: Ref.ObjectRef<Future>) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        future.element.cancel()
    }
}
