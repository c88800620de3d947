/*
 * Passes each non-null SocketContext on to the wrapped collector and drops null, which is how
 * ParallelConnectFilter turns a nullable flow into a non-null one.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import kotlinx.coroutines.flow.FlowCollector

internal class ParallelConnectFilterCollector(private val collector: FlowCollector<SocketContext>) :
  FlowCollector<SocketContext?> {

  override suspend fun emit(value: SocketContext?) {
    MethodTracer.i(47920);
    if (value != null) {
      collector.emit(value)
    }
    MethodTracer.o(47920);
  }
}
