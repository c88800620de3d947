/*
 * Adapts a plain (Any) -> Unit function into an Observer whose identity is the wrapped function,
 * so two adapters built around the same function count as equal.
 */
package com.zalnera.minigame.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数适配为 Observer，相等性按被包装的函数判断
 */
class FunctionObserver(
	private val function: (Any) -> Unit
) : Observer<Any>, FunctionAdapter {

	override fun onChanged(value: Any) {
		MethodTracer.i(44104)
		function(value)
		MethodTracer.o(44104)
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean {
		MethodTracer.i(44105)
		// Both interfaces plus an equal delegate are required, so a fresh adapter around the same
		// function matches one registered earlier.
		val b = other is Observer<*> && other is FunctionAdapter &&
				getFunctionDelegate() == other.getFunctionDelegate()
		MethodTracer.o(44105)
		return b
	}

	override fun hashCode(): Int {
		MethodTracer.i(44106)
		// Hashing the delegate keeps hashCode consistent with equals.
		val applied = getFunctionDelegate().hashCode()
		MethodTracer.o(44106)
		return applied
	}
}
