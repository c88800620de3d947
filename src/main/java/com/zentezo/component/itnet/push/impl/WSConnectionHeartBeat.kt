/*
 * Runs a ping loop for a connection inside the caller's scope: it waits pingTime, sends a ping
 * request, and calls timeOut whenever the send result is a failure.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.impl.bean.PushServiceRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.heartBeatLoop(
    connection: WSConnection,
    timeOut: () -> Unit
) {
    while (isActive) {
        // Checked before each wait, so once connStatus exceeds 3 the loop ends and no further
        // pings go out.
        if (connection.connStatus > 3) {
            LogUtils.error(WSConnection.TAG, "hearBeat stop appId=${connection.appId}, url=${connection.url}")
            return
        }
        delay(connection.pingTime)
        val ping = PushServiceRequest<Any?>(service = null, type = "ping", data = null)
        val resultHeartBeat =
            connection.sendMsgAndCallback<Any?>(ping, 10000L)
        resultHeartBeat.onFailure {
            timeOut()
            // 继续不停发送
            return@onFailure
        }
    }
}
