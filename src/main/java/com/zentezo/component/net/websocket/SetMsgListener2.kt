package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.PushError
import com.zentezo.component.net.websocket.impl.SocketContext
import com.zentezo.component.net.websocket.impl.SocketPool
import com.zentezo.component.net.websocket.impl.TopicStatus
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.net.websocket.model.ConnInfo
import com.dorvinia.socket.network.util.CommErrorMsg
import com.dorvinia.socket.network.util.LogUtils
import coroutine.PushScopes
import kotlinx.coroutines.launch
import kotlinx.coroutines.q0_2

/**
 * Runs only when the result carries an exception, tearing down the connection state for this
 * appId.
 */
internal class SetMsgListener2(private val appId: String, private val conn: SocketContext) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        result.exceptionOrNull()?.apply cause@{
            // Removed first so the pool no longer hands out the failed connection.
            SocketPool.removeConnection(appId, conn)
            val errCode = PushError.toErrorCode(this)
            WSPushManager.connStatusObserverMap[appId]?.apply {
                notifyConnStatus(this, appId, ConnInfo.makeDisConnectConnInfo(errCode, this@cause.message))
            }

            // 3000: the connection was closed from outside, so no retry follows
            WSPushManager.topicsMap[appId]?.forEach { topic: String ->
                WSPushManager.topicObservers[appId]?.apply {
                    // Error code 3000 marks topics INVALID; any other code leaves them PROCESSING
                    // while a retry follows.
                    notifySubscribe(
                        this,
                        appId,
                        topic,
                        when (errCode) {
                            3000 -> TopicStatus.INVALID
                            else -> TopicStatus.PROCESSING
                        },
                        PushError.Disconnected(CommErrorMsg.PUSH_MSG_DISCONNECT)
                    )
                }
            }

            // Cleared after notifying, since the loop above needs the current topics.
            WSPushManager.topicsMap[appId]?.clear()

            WSPushManager.aliasObserverMap[appId]?.apply {
                notifyAliasStatus(
                    this, appId,
                    when (errCode) {
                        // Same rule as topics: 3000 is final, other codes report the alias as
                        // still processing.
                        3000 -> AliasResult.invalid(errCode, this@cause.message)
                        else -> AliasResult.processing(errCode, this@cause.message)
                    }
                )
            }

            if (errCode == 3000) {
                LogUtils.warn(WSPushManager.tag, "disconnect by outside")
            } else {
                // Reconnect runs asynchronously in the push scope, so this callback returns
                // without waiting.
                PushScopes.pushScope().launch(q0_2.c()) { retryOnDisconnect(appId) }
            }
        }
    }
}
