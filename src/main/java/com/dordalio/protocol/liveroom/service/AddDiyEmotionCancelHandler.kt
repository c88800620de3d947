/*
 * When invoked, cancels the Future held in the ref and ignores the cause; the ref must already
 * hold one.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class AddDiyEmotionCancelHandler(private val future: Ref.ObjectRef<*>) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        (future.element as Future).cancel()
    }
}
