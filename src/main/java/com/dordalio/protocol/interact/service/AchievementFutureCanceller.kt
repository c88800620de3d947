/*
 * Ignores its Throwable? argument and cancels whichever Future the shared ObjectRef holds at the
 * moment it is invoked.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AchievementFutureCanceller(
    private val future: Ref.ObjectRef<Future>
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        future.element.cancel()
    }
}
