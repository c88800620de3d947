/*
 * An empty no-argument action for callers that must supply a callback but need nothing done.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object TryLoadGameNoOp: () -> Unit {
	override fun invoke() {
		MethodTracer.i(44120)
		// do nothing
		MethodTracer.o(44120)
	}
}
