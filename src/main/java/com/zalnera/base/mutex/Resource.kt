/*
 * Describes one request to enter an audio scene: a name, a callback for recovery and one for
 * entry, and a refusal message. isRecover is fixed at construction; the other fields can change
 * later.
 */
package com.zalnera.base.mutex

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class Resource(isRecover: Boolean = false) {

	var name: String = ""
		set(value) {
			MethodTracer.i(52908)
			field = value
			MethodTracer.o(52908)
		}

	/**
	 * 是否支持重新唤起
	 */
	val isRecover: Boolean = isRecover

	/**
	 * 重新唤起的回调
	 */
	var recoverCallback: (() -> Unit)? = null

	/**
	 * 进入场景时执行的操作
	 */
	var handle: (() -> Unit)? = null

	/**
	 * 拒绝进入场景的原因
	 */
	var refuseMsg: String = ""
}
