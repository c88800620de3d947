/*
 * Cancels the pending Future stored in the ref when called; the cause is unused, and the element
 * must be a Future by then.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class ConfigHotEmotionsCancelHandler(private val future: Ref.ObjectRef<*>) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        (future.element as Future).cancel()
    }
}
