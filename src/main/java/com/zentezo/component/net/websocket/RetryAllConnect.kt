package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.WSPushManager.configMap
import com.zentezo.component.net.websocket.WSPushManager.connect2
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.socket.network.receiver.NetStatusManager

/**
 *  重试所有连接
 */
internal suspend fun retryAllConnect() {
    MethodTracer.i(42992)
    configMap.forEach {
        // 检查网络状态
        if (NetStatusManager.isNetAvailable().not()) {
            // Every early return must end the trace opened above.
            MethodTracer.o(42992)
            return
        }
        it.value.apply {
            // Resets the backoff counter that retryConnect multiplies into its delay.
            retryTime = 0
            connect2(it.value, true)
        }
    }
    MethodTracer.o(42992)
}
