/*
 * On coroutine cancellation, cancels the Future held in the ref; a non-Future element makes the
 * cast throw.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

private class SaveUserNoteNameCancelHandler(
    private val future: Ref.ObjectRef<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
