package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.WSPushManager.tag
import com.zentezo.component.net.websocket.impl.PushError
import com.zentezo.component.net.websocket.impl.SocketContext
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.socket.network.util.LogUtils

/**
 * 绑定别名，结果通过 [callBackAliasStatus] 回调
 *
 * @param alias     别名
 * @param appId     对应的 appId
 */
internal suspend fun setAliasAction(
    conn: SocketContext,
    alias: List<String>,
    appId: String,
    callBackAliasStatus: (AliasResult) -> Unit
) {
    MethodTracer.i(43118)
    // Only one branch runs, so callBackAliasStatus fires exactly once per call, with success or
    // failure.
    conn.bindAlias2(alias).apply {
        onSuccess {
            LogUtils.info(tag, "setAlias($appId) success:alias=$alias")
            callBackAliasStatus(AliasResult.available())
        }
        // A failure becomes an invalid result carrying PushError's code for the exception and its
        // message, which may be null.
        onFailure {
            LogUtils.info(tag, "setAlias($appId) fail:alias=$alias")
            callBackAliasStatus(
                AliasResult.invalid(
                    PushError.errorCodeOf(it),
                    it.message
                )
            )

        }
    }
    MethodTracer.o(43118)
}
