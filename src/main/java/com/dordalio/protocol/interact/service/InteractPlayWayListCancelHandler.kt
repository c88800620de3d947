/*
 * Cancellation hook that cancels the Future held by the shared reference; the cause is ignored.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class InteractPlayWayListCancelHandler(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }

}
