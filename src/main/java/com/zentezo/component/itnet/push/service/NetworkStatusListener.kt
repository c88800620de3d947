/*
 * Handles a Boolean network signal: true retries all connections through PushServiceHandlerImpl,
 * and false clears the connection pool.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.impl.ConnectionPool
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object NetworkStatusListener : (Boolean) -> Unit{
  override fun invoke(press: Boolean) {
    MethodTracer.i(84184)
    if (press) {
      LogUtils.error("PUSH:PushServiceHandlerImpl", "onAvailable(网络恢复)")
      PushServiceHandlerImpl.retryAllConnect()
    } else {
      LogUtils.error("PUSH:PushServiceHandlerImpl", "net work onLost(网络断开)")
      // No retry starts here, and reconnection happens only on a later true signal or another
      // retryAllConnect call.
      ConnectionPool.cleanConnect()
    }
    MethodTracer.o(84184)
  }
}
