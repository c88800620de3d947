/*
 * Sends a ping on the socket once per timeout interval, the first only after one interval, until
 * the scope is no longer active or connStatus is 3 or more. Pings share the context's timeoutJob,
 * which runs heartBeatTimeOut.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.net.websocket.api.SocketApiBuilder
import com.dorvinia.socket.network.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import time.TimeSource

suspend fun SocketContext.heartBeatAndWaitTimeOut(scope: CoroutineScope, timeOut: () -> Unit) {
    if (!scope.isActive) return // 判断是否可以继续
    if (connStatus >= 3) {     // 停止心跳检测
        LogUtils.error(tag, "hearBeat stop appId=$appId, url=$url")
        return
    } else {
        delay(timeout)
    }
    do {
        val seq = TimeSource.nextSeq()
        val request = SocketApiBuilder.instance.buildPingRequest(seq = seq)
        sendWithTimeout(seq, request, heartBeatResponse(timeOut, scope)) // 发送心跳包
        // 进行超时计算
        if (null == timeoutJob || !timeoutJob!!.isActive) { // 没有延时任务则启动
            // A new countdown starts only when none is active, so at most one heartBeatTimeOut job
            // runs across consecutive pings.
            timeoutJob = scope.launch { heartBeatTimeOut(timeOut) }
        }
        // 等待下次心跳
        if (!scope.isActive) {
            return // 判断是否可以继续
        }
        if (connStatus >= 3) {     // 停止心跳检测
            LogUtils.error(tag, "hearBeat stop appId=$appId, url=$url")
            return
        }
        delay(timeout)
    } while (true)
}
