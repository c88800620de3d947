/*
 * Cancellation hook: when invoked, the element held by the shared reference is cast to Future and
 * cancelled; the element must already be set.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class InteractCompleteOrderCancelHandler(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }

}
