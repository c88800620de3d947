package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.WSPushManager.configMap
import com.zentezo.component.net.websocket.WSPushManager.connect2
import com.zentezo.component.net.websocket.WSPushManager.retryJob
import com.zentezo.component.net.websocket.WSPushManager.tag
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.dorvinia.socket.network.util.LogUtils
import kotlinx.coroutines.delay

/**
 * 重试连接
 *
 * @param appId
 *
 */
internal suspend fun retryConnect(appId: String) {
    MethodTracer.i(43093)
    val config = configMap[appId] ?: run {
        MethodTracer.o(43093)
        return
    }
    // Linear backoff of retryTime × 5 s. For example, retryTime 3 waits 15000 ms, and retryTime 0
    // retries at once.
    val delayTime = config.retryTime * 5 * 1000L
    if (delayTime > 0) {
        LogUtils.info(tag, "retryConnect() retry after $delayTime ms")
        delay(delayTime)
    }

    // 检查网络状态
    if (NetStatusManager.isNetAvailable().not()) {
        LogUtils.warn(tag, "retryConnect() net work unavailable. config=$config")
        MethodTracer.o(43093)
        return
    }

    config.apply {
        retryTime++
        if (retryTime > 12) {
            retryTime = 12
        }
        connect2(config, true)
    }
    retryJob = null
    MethodTracer.o(43093)
}
