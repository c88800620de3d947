/*
 * Converts a push-model subscribe result into this package's own SubscribeResult by copying the
 * code and message and mapping the topic status. Code outside the module can read all three
 * properties, but only code inside it can set them.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class SubscribeResult {

    /**
     * Stays -1 until parseResult copies the source code.
     */
    var code = -1
        internal set

    var msg: String? = null
        internal set

    var status: TopicStatus = TopicStatus.INVALID
        internal set
    companion object {
        fun parseResult(result: com.zentezo.component.itnet.push.model.SubscribeResult): SubscribeResult {
            MethodTracer.i(62989)
            val result1 = SubscribeResult()
            result1.code = result.code
            result1.msg = result.msg
            // Any source status other than AVAILABLE or INVALID falls into else and becomes
            // PROCESSING.
            when (result.status) {
                com.zentezo.component.itnet.push.model.TopicStatus.AVAILABLE -> result1.status = TopicStatus.AVAILABLE
                com.zentezo.component.itnet.push.model.TopicStatus.INVALID -> result1.status = TopicStatus.INVALID
                else -> {
                    result1.status = TopicStatus.PROCESSING
                }
            }
            MethodTracer.o(62989)
            return result1
        }
    }
}
