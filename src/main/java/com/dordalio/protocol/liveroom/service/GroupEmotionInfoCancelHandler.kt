/*
 * When the coroutine's cancellation handler fires, this cancels the Future stored in the shared
 * reference; the cause is ignored, so every kind of cancellation stops the call.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GroupEmotionInfoCancelHandler(
    private val future: Ref.ObjectRef<Any?>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
