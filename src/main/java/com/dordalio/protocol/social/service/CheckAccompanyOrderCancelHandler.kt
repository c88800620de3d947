/*
 * Cancelling the waiting coroutine cancels the Future kept in the shared reference, which must be
 * non-null then.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class CheckAccompanyOrderCancelHandler(private val future: Ref.ObjectRef<Future?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.element!!.cancel()
    }
}
