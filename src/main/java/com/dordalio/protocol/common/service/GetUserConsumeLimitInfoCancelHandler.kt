/*
 * Cancels the Future stored in the Ref box on invocation, ignoring the cause; the Ref must already
 * hold a Future.
 */
package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GetUserConsumeLimitInfoCancelHandler (val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }

}
