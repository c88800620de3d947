/*
 * Cancellation hook that cancels the Future stored in the shared reference; the cause argument is
 * not used.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class InteractOrderCancelHandler(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }

}
