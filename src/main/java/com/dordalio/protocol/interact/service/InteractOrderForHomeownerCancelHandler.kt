/*
 * Cancellation hook: on invocation it casts the reference's element to Future and cancels it, so
 * that element must hold a Future.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class InteractOrderForHomeownerCancelHandler(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }

}
