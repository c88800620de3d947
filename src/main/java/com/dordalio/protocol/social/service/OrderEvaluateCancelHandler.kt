/*
 * Cancels the Future stored in the Ref, fetched only at invocation time so it can be assigned
 * later.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class OrderEvaluateCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        (future.element as Future).cancel()
    }
}
