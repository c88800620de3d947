/*
 * Posts an EVENT_PP_AUDIO_SCENE_ERROR event through RDSAgent, with the given code and message
 * under errorCode and errorMsg.
 */
package com.zalnera.base.mutex

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object PPAudioSceneRdsUtils {

	fun reportError(code: Int, msg: String) {
		MethodTracer.i(52903)
		RDSAgent.postEvent(
			"EVENT_PP_AUDIO_SCENE_ERROR", mapOf(
				"errorCode" to code,
				"errorMsg" to msg
			)
		)
		MethodTracer.o(52903)
	}
}
