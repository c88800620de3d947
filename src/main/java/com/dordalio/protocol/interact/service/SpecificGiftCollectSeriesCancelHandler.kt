/*
 * Invoked as a cancellation hook, it cancels the Future held in the shared reference and ignores
 * the Throwable passed in.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class SpecificGiftCollectSeriesCancelHandler(private val future: Ref.ObjectRef<*>) :
    Function1<Throwable?, Unit> {

    override fun invoke(it: Throwable?) {
        (future.element as Future).cancel()
    }
}
