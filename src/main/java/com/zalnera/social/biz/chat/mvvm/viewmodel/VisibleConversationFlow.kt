/*
 * Wraps a stream of conversation updates and passes on only those marked visible, in their
 * original order; hidden updates are dropped.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.ConversationForUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleConversationFlow(
    private val source: Flow<ConversationForUpdate>
) : Flow<ConversationForUpdate> {
    override suspend fun collect(collector: FlowCollector<ConversationForUpdate>) {
        MethodTracer.i(23614)
        // Each collect starts a fresh collection of the source, and emit suspends on the
        // downstream collector, so nothing is buffered.
        source.collect { value ->
            MethodTracer.i(23613)
            if (value.visible) {
                collector.emit(value)
            }
            MethodTracer.o(23613)
        }
        MethodTracer.o(23614)
    }
}
