/*
 * Reconnects every stored ConnConfig after resetting its retry count to zero, and stops early as
 * soon as the network is reported unavailable.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

  internal suspend  fun retryAllConnectCoroutine() {
    MethodTracer.i(85217)
  for ((_, config) in PushServiceHandlerImpl.configMap.entries) {
    if (!isNetAvailable()) {
      MethodTracer.o(85217)
      return
    }
    config.retryTime = 0
    PushServiceHandlerImpl.connect(config, true)
  }
    MethodTracer.o(85217)
  }
