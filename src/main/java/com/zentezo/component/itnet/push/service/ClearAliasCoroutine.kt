/*
 * Clears the alias on a WSConnection, reports the outcome to the optional ICallback, and runs
 * callbackAliasStatus after the callback on both success and failure.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun clearAliasCoroutine(
  connection: WSConnection,
  callback: ICallback?,
  appId: String,
  callbackAliasStatus: () -> Unit
) {
  MethodTracer.i(84363)
  val response = connection.cleanAlias()
  response.onSuccess {
    LogUtils.info("PUSH:PushServiceHandlerImpl", "clearAlias() success")
    callback?.callBackSuccess(appId, connection.hostApp)
    // Runs after the callback in both branches, so the status hook fires whatever the result of
    // cleanAlias.
    callbackAliasStatus()
  }

  response.onFailure {
    LogUtils.info("PUSH:PushServiceHandlerImpl", "clearAlias() fail")
    callback?.callBackFail(appId, connection.hostApp, it)
    callbackAliasStatus()
  }
  MethodTracer.o(84363)
}
