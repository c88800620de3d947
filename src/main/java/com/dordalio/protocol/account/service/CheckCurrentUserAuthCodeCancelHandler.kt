/*
 * Cancels the Future stored in the shared Ref, read at invoke time so it may be assigned after
 * construction; the cause is ignored.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class CheckCurrentUserAuthCodeCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        (future.element as Future).cancel()
    }
}
