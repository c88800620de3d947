/*
 * Reacts to a failure on one app's WebSocket connection, and does nothing for a successful result.
 * On failure it removes the connection from ConnectionPool and reports a disconnect to the
 * connection-status observer. It then re-reports each tracked topic to the topic observer, empties
 * the app's topic set and reports the alias state. Last, it either stops or starts a reconnect.
 * Error code 3000 selects INVALID statuses and no retry; any other code selects PROCESSING
 * statuses and retryConnect. All of this works on the shared maps in PushServiceHandlerImpl.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.common.PushErrorCode
import com.zentezo.component.itnet.push.impl.ConnectionPool
import com.zentezo.component.itnet.push.impl.PushException
import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.model.ConnInfo
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.aliasObservers
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.connStatusObserverMap
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.retryConnect
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.topicObservers
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.topicsMap
import com.zentezo.component.itnet.push.utils.pushScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SetMsgListenerConnCallback(
    private val appId: String,
    private val conn: WSConnection
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        MethodTracer.i(85641)
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            //连接中断时把该连接从连接池中移除
            ConnectionPool.removeConnection(appId, conn)
            //通知连接断开
            val errorCode = PushException.getErrorCode(throwable)
            connStatusObserverMap[appId]?.callBack(
                appId, ConnInfo.makeDisConnectConnInfo(
                    errorCode,
                    throwable.message
                )
            )
            // Topics are reported before the clear below, because clearing first would leave
            // nothing to report. Each topic gets the same Disconnected exception, whatever the
            // error code.
            topicsMap[appId]?.forEach {
                topicObservers[appId]?.callBackSubscribe(
                    appId,
                    conn.hostApp,
                    it,
                    if (errorCode != 3000) TopicStatus.PROCESSING else {
                        TopicStatus.INVALID
                    },
                    PushException.Disconnected(PushErrorCode.PUSH_MSG_DISCONNECT)
                )
            }
            // Once the set is cleared, SetMsgListenerCallback drops any message with a topic for
            // this app until topics are added again.
            topicsMap[appId]?.clear()
            // For example, code 500 gives a processing alias result and a retry, while 3000 gives
            // an invalid result and no retry.
            aliasObservers[appId]?.callBack(
                appId,
                if (errorCode != 3000) {
                    AliasResult.processing(errorCode, throwable.message)
                } else {
                    AliasResult.invalid(errorCode, throwable.message)
                }
            )
            // The retry is launched on pushScope with Dispatchers.IO instead of running inline, so
            // this callback returns without waiting for the reconnect.
            if (errorCode == 3000) {
                // 用户主动断开连接的时候，需要停止重试机制
                LogUtils.warn("PUSH:PushServiceHandlerImpl", "disconnect by outside")
            } else {
                // 否则启动连接重试机制
                pushScope.launch(Dispatchers.IO) {
                    LogUtils.error("PUSH:PushServiceHandlerImpl", "连接断开，开始重试 appId=$appId")
                    retryConnect(appId)
                }
            }
        }
        MethodTracer.o(85641)
    }

}
