/*
 * Called on cancellation to cancel the Future in the ref, ignoring the cause; the ref must hold a
 * Future.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GetIncomePlayersCancelHandler(private val future: Ref.ObjectRef<*>) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        (future.element as Future).cancel()
    }
}
