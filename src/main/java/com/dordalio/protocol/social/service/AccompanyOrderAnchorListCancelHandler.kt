/*
 * When the coroutine is cancelled, cancels the Future in the shared reference, which must already
 * be set.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class AccompanyOrderAnchorListCancelHandler(private val future: Ref.ObjectRef<Future?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.element!!.cancel()
    }
}
