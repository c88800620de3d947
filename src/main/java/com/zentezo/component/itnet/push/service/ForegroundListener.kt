/*
 * Reacts to a Boolean foreground signal: when it is true, it logs the event and asks
 * PushServiceHandlerImpl to retry every connection, and false is ignored.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object ForegroundListener : (Boolean) -> Unit {

  override fun invoke(press: Boolean) {
    MethodTracer.i(84198)
    if (press) {
      LogUtils.info("PUSH:PushServiceHandlerImpl", "onForeground(进入前台)")
      PushServiceHandlerImpl.retryAllConnect()
    }
    MethodTracer.o(84198)
  }

}
