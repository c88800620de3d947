/*
 * Tells the alias observer registered for one appId that its alias was cleared by sending it an
 * invalid AliasResult, and does nothing when no observer is registered under that appId.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ClearAliasCallbackStatus(private val appId: String) : () -> Unit {

  override fun invoke() {
    MethodTracer.i(84655)
    val observer: IAliasObserver? = PushServiceHandlerImpl.aliasObservers[appId]
    observer?.let {
      it.callBack(appId, AliasResult.invalid(0, "alias is clear"))
    }
    MethodTracer.o(84655)
  }
}
