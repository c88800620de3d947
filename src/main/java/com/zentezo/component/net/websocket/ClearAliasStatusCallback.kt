package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.WSPushManager.aliasObservers
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

internal class ClearAliasStatusCallback(private val appId: String) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(42131)
        notifyAliasCleared()
        MethodTracer.o(42131)
    }

    private fun notifyAliasCleared() {
        MethodTracer.i(42130)
        // Reports the alias as invalid after a clear. If no observer is registered for this appId,
        // nothing is sent.
        aliasObservers[appId]?.let { observer ->
            notifyAliasStatus(
                observer,
                appId,
                AliasResult.invalid(0, "alias is clear")
            )
        }
        MethodTracer.o(42130)
    }
}
