/*
 * Cancels the stored remote call when the coroutine is cancelled; the reference must already hold
 * it.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

class HeartbeatCancelHandler(val future: Ref.ObjectRef<Future?>) :
    (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        future.element!!.cancel()
    }
}
