/*
 * Cancels the pending remote call held in the shared reference; that reference must be filled
 * before cancellation.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

class JoinCancelHandler(val future: Ref.ObjectRef<Future?>) :
    (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        future.element!!.cancel()
    }
}
