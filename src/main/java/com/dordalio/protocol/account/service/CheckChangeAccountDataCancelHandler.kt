/*
 * Cancels whatever Future the shared Ref holds when invoked, ignoring the cause; the Ref must hold
 * a Future by then.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class CheckChangeAccountDataCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        (future.element as Future).cancel()
    }
}
