/*
 * Reads the Future from the shared reference only when invoked and cancels it; the Throwable
 * argument is ignored.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class CheckCouponBeforeGiveGiftCancelHandler(
	private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {

	override operator fun invoke(it: Throwable?) {
		(future.element as Future).cancel()
	}
}
