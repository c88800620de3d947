/*
 * Wraps a flow of nullable SocketContext values as a Flow<SocketContext>, routing each collect
 * through ParallelConnectFilterCollector so that null emissions never reach the downstream
 * collector.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主要作了一层包装，把类型为null的SocketContext过滤掉。避免外层多次无意义的判断。
 */
internal class ParallelConnectFilter(private val flow: Flow<SocketContext?>) :
  Flow<SocketContext> {

  override suspend fun collect(collector: FlowCollector<SocketContext>) {
    MethodTracer.i(48004);
    flow.collect(ParallelConnectFilterCollector(collector))
    MethodTracer.o(48004);
  }
}
