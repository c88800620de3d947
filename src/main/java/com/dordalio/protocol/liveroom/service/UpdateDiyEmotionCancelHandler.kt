/*
 * The Ref is read only when invoked, so cancelling the coroutine cancels whichever Future was
 * stored after this handler was registered.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class UpdateDiyEmotionCancelHandler(
    private val future: Ref.ObjectRef<Future>,
) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        future.element.cancel()
    }
}
