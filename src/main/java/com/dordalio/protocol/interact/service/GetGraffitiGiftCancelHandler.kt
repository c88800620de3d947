/*
 * When called, cancels the Future currently held by the shared reference, whatever the cause.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

internal class GetGraffitiGiftCancelHandler(
	private val future: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {

	override operator fun invoke(it: Throwable?) {
		(future.element as Future).cancel()
	}
}
