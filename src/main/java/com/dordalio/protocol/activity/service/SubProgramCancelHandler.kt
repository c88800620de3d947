/*
 * When invoked, cancels the Future held in the shared reference and ignores the cause; the element
 * must be a Future by then, or the cast fails.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

class SubProgramCancelHandler(private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
