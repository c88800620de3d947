package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

/**
 * Invoked when the coroutine waiting for the result of SetConstellationRecommendSwitch is cancelled;
 * cancels the pending request.
 */

internal class SetConstellationRecommendSwitchCancelAction(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    /**
     * The cast throws if the ref still holds no Future when this runs; the cause is ignored.
     */
    override fun invoke(cause: Throwable?) {
        (future.element as Future).cancel()
    }
}
