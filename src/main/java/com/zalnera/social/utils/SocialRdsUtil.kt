/*
 * Reports instant-messaging lifecycle events to RDSAgent: token fetch and its result, readiness to
 * connect, connect, message send, send result, and selected incoming messages. The object holds
 * only constant event names and no mutable state, so the methods can be called in any order. Every
 * posted payload carries "im", as the string "1" in map payloads and as the integer 1 in
 * JSON-string payloads. Map-based methods swallow failures silently through runCatching, while
 * JSON-based methods log them with Logz.e. Each method brackets its work with MethodTracer.i and
 * MethodTracer.o using one shared id.
 */
package com.zalnera.social.utils

import android.annotation.SuppressLint
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import io.rong.imlib.model.Message
import org.json.JSONObject

object SocialRdsUtil {

    /// 连接事件 value：保存 im = 1 和 errorCode{断开时才有}
    private val imConnectEvent = "EVENT_SUPPORT_IM_CONNECT"

    /// 发送消息的类型 value：保存 im = 1 msgType{必须}
    private val imSendEvent = "EVENT_SUPPORT_IM_SEND"

    /// 消息发送结果 value：保存 im = 1 result{必须} errorCode
    private val imSendResultEvent = "EVENT_SUPPORT_IM_SEND_RESULT"

    /// 准备连接 im
    private val imReadyConnectEvent = "EVENT_SUPPORT_IM_READY_CONNECT"

    /// 正在获取token（即将连接）
    private val imGetTokenEvent = "EVENT_SUPPORT_IM_GET_TOKEN"

    /// token 结果
    private val imGetTokenResultEvent = "EVENT_SUPPORT_IM_GET_TOKEN_RESULT"

    /// 收到关键事件
    private val imRecvKeyMessageEvent = "EVENT_SUPPORT_IM_RECV_KEY_MESSAGE"

    /**
     * 正在获取 token
     */
    @SuppressLint("CheckResult")
    fun reportImGetToken() {
        MethodTracer.i(26324)
        // The Result from runCatching is ignored, so a throwing postEvent is dropped with no log
        // and execution still reaches MethodTracer.o.
        runCatching {
            RDSAgent.postEvent(
                imGetTokenEvent,
                mapOf("im" to "1")
            )
        }
        MethodTracer.o(26324)
    }

    /**
     * The token is posted exactly as passed, and rCode is turned into a string because every map
     * value is a String.
     */
    @SuppressLint("CheckResult")
    fun reportImGetTokenResult(token: String, rCode: Int) {
        MethodTracer.i(26325)
        runCatching {
            RDSAgent.postEvent(
                imGetTokenResultEvent,
                mapOf(
                    "im" to "1",
                    "token" to token,
                    "rCode" to rCode.toString()
                )
            )
        }
        MethodTracer.o(26325)
    }

    fun reportImSend(msgType: Int) {
        MethodTracer.i(26321)
        // The payload is built as a JSONObject and posted as its serialized string, for example
        // {"im":1,"msgType":3} for msgType 3.
        val json = JSONObject()
        try {
            json.put("im", 1)
            json.put("msgType", msgType)
            RDSAgent.postEvent(imSendEvent, json.toString())
        } catch (e: Exception) {
            // A JSONException from put or any exception from postEvent ends up here, so nothing is
            // posted and the exit trace still runs.
            Logz.e(e)
        }
        MethodTracer.o(26321)
    }

    /**
     * 关键消息类型：
     * PP:DatePlayOrderMsg
     * PP:UserRelationApply
     * PP:VoiceCallInvite
     * PP:ImGift
     */
    fun reportImKeyMessage(message: Message){
        MethodTracer.i(26326)
            // Only these four object names post an event; any other message type, including a null
            // objectName, posts nothing.
            when (message.objectName) {
                "PP:DatePlayOrderMsg", "PP:UserRelationApply", "PP:VoiceCallInvite", "PP:ImGift" -> {
                    runCatching {
                        RDSAgent.postEvent(
                            imRecvKeyMessageEvent,
                            mapOf(
                                "im" to "1",
                                "messageId" to message.uId,
                                "senderId" to message.senderUserId,
                                "type" to message.objectName
                            )
                        )
                    }
                }
            }
        MethodTracer.o(26326)
    }

    fun reportImSendResult(result: Int, errorCode: Int) {
        MethodTracer.i(26322)
        val json = JSONObject()
        try {
            json.put("im", 1)
            json.put("result", result)
            // A zero errorCode is left out, so result 1 with errorCode 0 posts
            // {"im":1,"result":1}, while errorCode -5 adds "errorCode":-5.
            if (errorCode != 0) {
                json.put("errorCode", errorCode)
            }
            RDSAgent.postEvent(imSendResultEvent, json.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(26322)
    }

    fun reportImConnect(errorCode: Int) {
        MethodTracer.i(26320)
        val json = JSONObject()
        try {
            json.put("im", 1)
            // As with send results, zero means no error field; userId is then added in every case.
            if (errorCode != 0) {
                json.put("errorCode", errorCode)
            }
            json.put("userId", LoginUserInfoUtil.getUserId())
            RDSAgent.postEvent(imConnectEvent, json.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(26320)
    }

    @SuppressLint("CheckResult")
    fun reportImReadyConnect(token: String) {
        MethodTracer.i(26323)
        runCatching {
            RDSAgent.postEvent(
                imReadyConnectEvent,
                mapOf(
                    "im" to "1",
                    "token" to token
                )
            )
        }
        MethodTracer.o(26323)
    }
}
