/*
 * Binds a list of aliases on one WebSocket connection and turns the outcome into an AliasResult
 * for the supplied callback, tagged with the connection's hostApp. Success becomes an available
 * result. Failure becomes an invalid one that carries the code PushException derives from the
 * throwable, plus its message.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.impl.PushException
import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class SetAliasCoroutine(
    private val conn: WSConnection,
    private val alias: List<String>,
    private val callBackAliasStatus: (AliasResult, hostApp: String) -> Unit
) {

    suspend fun execute() {
        MethodTracer.i(85385)
        // Only one of the two branches runs on the Result from bindAlias, so the callback fires
        // once per call to execute.
        conn.bindAlias(alias)
            .onSuccess {
                LogUtils.info("PUSH:PushServiceHandlerImpl", "setAlias() success:alias=$alias")
                callBackAliasStatus(
                    AliasResult.available(),
                    conn.hostApp
                )
            }
            .onFailure {
                LogUtils.info("PUSH:PushServiceHandlerImpl", "setAlias() fail:alias=$alias")
                callBackAliasStatus(
                    AliasResult.invalid(
                        PushException.getErrorCode(it),
                        it.message
                    ),
                    conn.hostApp
                )
            }
        MethodTracer.o(85385)
    }
}
