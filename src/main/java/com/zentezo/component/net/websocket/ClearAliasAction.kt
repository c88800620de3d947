package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.WSPushManager.tag
import com.zentezo.component.net.websocket.impl.SocketContext
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.socket.network.util.LogUtils

internal suspend fun clearAliasAction(
    conn: SocketContext,
    handle: CallbackHandle?,
    appId: String,
    callbackAliasStatus: () -> Unit
) {
    MethodTracer.i(42099)
    conn.cleanAlias().apply {
        onSuccess {
            LogUtils.info(tag, "clearAlias() success")
            // A null handle skips only the per-call success or failure notice; the status callback
            // below still runs.
            handle?.apply {
                notifySuccess(handle, appId)
            }
            // Runs on both success and failure, so observers hear of the clear even when the
            // server call fails.
            callbackAliasStatus()
        }
        onFailure {
            LogUtils.info(tag, "clearAlias() fail")
            handle?.apply {
                notifyFail(handle, appId, it)
            }
            callbackAliasStatus()
        }
    }
    MethodTracer.o(42099)
}
