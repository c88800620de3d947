/*
 * Cancels the pending Future from the shared reference when the waiting coroutine is cancelled; it
 * must be assigned already.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GetEvaluateLabelListCancelHandler(private val future: Ref.ObjectRef<Future?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.element!!.cancel()
    }
}
