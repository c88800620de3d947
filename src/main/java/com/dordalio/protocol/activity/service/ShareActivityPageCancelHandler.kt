/*
 * When invoked, cancels the Future stored in the mutable reference and ignores the cause; a
 * non-Future element makes the cast fail.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

class ShareActivityPageCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
