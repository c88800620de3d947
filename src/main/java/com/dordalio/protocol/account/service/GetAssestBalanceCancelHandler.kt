/*
 * Cancels the Future found in the shared Ref at invoke time, ignoring the cause; a Future must be
 * stored by then.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GetAssestBalanceCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        (future.element as Future).cancel()
    }
}
