/*
 * Acknowledges a received push to the server, reports the outcome through PushRds, and on success
 * drops the message id from WSConnection.waitingAckMsg after a delay.
 */
package com.zentezo.component.itnet.push.impl

import android.os.SystemClock
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.rds.PushRds
import kotlinx.coroutines.delay

internal suspend fun ackReceivedPush(msgId: String, connection: WSConnection, recvTime: Long) {
    LogUtils.debug(WSConnection.TAG, "didReceivePush() sendAck msgId=$msgId")
    // 收到应答才remove
    val sendAckResult = connection.sendAck(msgId, recvTime, SystemClock.elapsedRealtime())
    // Status falls back to -1 when the ack failed or returned null, and the reported message
    // prefers the response's msg, then the exception's.
    val status = sendAckResult.getOrNull()?.status ?: -1
    PushRds.postAck(
        connection.appId,
        connection.hostApp,
        msgId,
        status,
        status,
        sendAckResult.getOrNull()?.msg ?: sendAckResult.exceptionOrNull()?.message
    )
    sendAckResult.onSuccess { pdu ->
        // 延迟 10000 ms再删除
        delay(10 * 1000)
        WSConnection.waitingAckMsg.remove(msgId)
        LogUtils.debug(WSConnection.TAG, "sendAck success, remove msgId=$msgId")
    }
}
