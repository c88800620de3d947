/*
 * Cancels the Future in the shared holder when invoked and ignores the cause, so the holder must
 * be filled first.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class InteractSongSheetCancel(private val future: Ref.ObjectRef<Future>) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        future.element.cancel()
    }
}
