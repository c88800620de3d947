/*
 * Sends request frames over per-app websockets and matches each reply back to its caller, keeping
 * one pending entry per task id from send until reply, cancel or connection failure. A request
 * goes from send (for an IDL task) to sendString, which optionally encrypts the body through
 * MushRoom, wraps path, header and Base64 payload in one JSON text frame, stores a PendingTask and
 * sends it on a coroutine. Replies arrive through onMessage, which finds the entry by the
 * "client-seq" header, decrypts when the task was sent with flags, and calls the transport
 * callback. The connection listener methods post connection statistics, and connect opens a socket
 * ahead of time for an app.
 */
package com.zentezo.itnet.lthrift.transport

import android.os.SystemClock
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.dispatch.strategy.mushroom.EncryptAlgoType
import com.zentezo.component.itnet.dispatch.strategy.mushroom.mushRoom
import com.zentezo.component.mushroom.MushRoom
import com.zentezo.component.mushroom.model.EncryptBean
import com.zentezo.itnet.dispatchcenter.CoolDownPolicy
import com.zentezo.itnet.lthrift.service.Dispatcher
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Task
import com.zentezo.itnet.lthrift.utils.Constants
import com.zentezo.itnet.lthrift.utils.CoroutineUtils
import com.zentezo.itnet.lthrift.utils.GsonHelper
import com.zentezo.itnet.lthrift.websocket.ConnectStatus
import com.zentezo.itnet.lthrift.websocket.ConnectionListener
import com.zentezo.itnet.lthrift.websocket.ConnectionObserver
import com.zentezo.itnet.lthrift.websocket.WebSocket2
import com.zentezo.itnet.lthrift.websocket.WebSocketManager
import com.dorvinia.socket.network.http.OkHttpManager
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.dorvinia.socket.network.trafficstats.ITNetTrafficStats
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.CommErrorMsg
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.RDStatUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Runs its coroutines in the given context, and also serves as the ConnectionListener that
 * WebSocketManager calls for every socket opened through it.
 */
class WebSocketTransport constructor(
    override val coroutineContext: CoroutineContext = CoroutineUtils.coroutineContext
) : CoroutineScope, LTransport, ConnectionListener {
    private val logTag = "${Constants.TAG}.WebSocketTransport"

    /**
     * Pending requests keyed by task id, which travels to the server as "client-seq" and comes
     * back in the reply header. Entries are added by sendString and removed by cancel, by
     * onMessage or by a failed connection, so a reply for a removed id reaches no callback.
     */
    private val tasks: ConcurrentMap<Long, PendingTask> = ConcurrentHashMap<Long, PendingTask>()

    fun addObserver(appId: String, observer: ConnectionObserver) {
        WebSocketManager.addObserver(appId, observer)
    }

    fun removeObserver(appId: String, observer: ConnectionObserver? = null) {
        WebSocketManager.removeObserver(appId, observer)
    }

    /**
     * A null app id is looked up as an empty string.
     */
    fun getConnectStatus(appId:String?): ConnectStatus {
        return WebSocketManager.getStatus(appId?:"")
    }

    /**
     * Only drops the pending entry; a reply that later arrives for this id finds no task and is
     * only logged.
     */
    override fun cancel(taskId: Long) {
        val task = tasks.remove(taskId)
        LogUtils.info(logTag, "cancel() remove task ${task != null}, taskId=$taskId")
    }

    /**
     * Sends an IDL task as one frame over the app's websocket: the requester's parameters as the
     * task's protocol encodes them, signed or encrypted as its algorithm type says, with the task id
     * as "client-seq"; the reply is decoded to the requester's return type for the task's callback.
     */
    override fun send(idlTask: Task, header: Map<String, String>) {
        val requester = idlTask.requester
        // The flag value picks what sendString does to the body (0 sends it plain) and, stored on
        // the pending task, whether onMessage must decrypt the reply.
        val flags = when (idlTask.encryptAlgoType) {
            EncryptAlgoType.NONE -> 0
            EncryptAlgoType.SIGN -> 1
            EncryptAlgoType.SIGN_AND_ENCRYPT -> 2
        }
        // A MushRoom is only fetched when signing or encrypting is asked for, because sendString
        // needs it just for flags above zero.
        val mushRoom = if (flags > 0) ITNet.get(idlTask.appId, idlTask.encryptKey).mushRoom else null
        // The caller's header map is copied, so the MushRoom headers that sendString adds later
        // never reach the caller's map.
        val frameHeader = header.toMutableMap().apply { put("client-seq", idlTask.taskId.toString()) }
        sendString(
            idlTask.taskId, idlTask.appId, ITHost.getWsUrls(idlTask.appId, emptyList()), requester.path,
            frameHeader, idlTask.protocol.encode2String(requester.parameters), null, flags, mushRoom,
            object : LTransport.Callback {
                override fun onSuccess(taskId: Long, url: String?, data: ByteArray?) {
                    // Decoding runs inside runCatching so a malformed reply becomes a
                    // DECODE_EXCEPTION error on the task callback instead of an exception on the
                    // receiving thread.
                    val result = runCatching {
                        idlTask.protocol.decode<Any>(data ?: ByteArray(0), requester.returnType)
                    }
                    deliver(idlTask) { callback ->
                        result.fold({ callback.onSuccess(it) }, {
                            callback.onError(ITException(ITException.DECODE_EXCEPTION, "read and decode fail: ${it.message}"))
                        })
                    }
                }

                override fun onFail(taskId: Long, url: String?, code: Int, msg: String?) {
                    deliver(idlTask) { it.onError(ITException(code, msg)) }
                }
            }
        )
    }

    /**
     * Does nothing when the task has no callback. For Dispatcher.MAIN the block is posted to the
     * main thread through this scope; otherwise it runs on the thread that delivered the reply or
     * failure.
     */
    private fun deliver(idlTask: Task, block: (MethodCallback<Any?>) -> Unit) {
        val callback = idlTask.callback ?: return
        if (idlTask.dispatcher == Dispatcher.MAIN) {
            launch(Dispatchers.Main) { block(callback) }
        } else {
            block(callback)
        }
    }

    /**
     * Opens the app's socket ahead of any request, on a coroutine, and reports IDL or CONNECTED to
     * the callback. No network, a null or empty app id, or a null or empty url list all end in
     * IDL; only the no-network case posts a connection event. Each attempt that reaches
     * WebSocketManager is also reported to CoolDownPolicy with 200 on success or CONNECT_FAIL.
     */
    fun connect(
        appId: String?,
        urls: List<String>?,
        connectCallback: LTransport.ConnectCallback?
    ) {
        launch {
            if (!NetStatusManager.isNetAvailable()) {
                LogUtils.warn(logTag, "connect() network unavailable!")
                connectCallback?.onConnectStatusChanged(ConnectStatus.IDL)
                RDStatUtils.postEventWebSocketConn(
                    urls?.get(0), 0, CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE, 0,
                    CommErrorMsg.ERROR_MSG_NETWORK_UNAVAILABLE, 0
                )
                return@launch
            }

            if (appId.isNullOrEmpty() || urls == null || urls.isEmpty()) {
                connectCallback?.onConnectStatusChanged(ConnectStatus.IDL)
                return@launch
            }

            LogUtils.info(logTag, "connect() preConnect appId=$appId, urls=$urls")
            val webSocket = WebSocketManager.getWSConnection(
                appId, urls, OkHttpManager.okHttpClient, this@WebSocketTransport
            )
            connectCallback?.onConnectStatusChanged(
                if (webSocket == null) ConnectStatus.IDL else ConnectStatus.CONNECTED
            )
            CoolDownPolicy.reportConnectResult(
                webSocket != null, appId, urls,
                if (webSocket == null) ITException.CONNECT_FAIL else 200
            )
        }

    }

    /**
     * Clears the ready mark on every pending task of the opened socket's app; onMessage later
     * reports that mark in the request's end event. The connection event reports result 0 when the
     * socket object exists and 1 when it does not.
     */
    override fun onOpen(ws: WebSocket2?, response: Response?) {
        if (ws != null) {
            for (item in tasks.values) {
                if (ws.appId == item.appId) {
                    item.ready = false
                }
            }
            RDStatUtils.postEventWebSocketConn(
                ws.url, ws.connCost,
                if (ws.webSocket != null) 0 else 1, 1, "", ws.connCost
            )
        }
    }

    fun sendBytes(
        taskId: Long,
        appId: String?,
        urls: List<String>,
        path: String?,
        header: MutableMap<String, String>?,
        inputBytes: ByteArray?,
        retryMap: Map<String, Any>?,
        flags: Int,
        mushRoom: MushRoom?,
        callback: LTransport.Callback?
    ) {

    }

    /**
     * Checks run in this order, each ending the call: an empty url list fails with
     * HOST_EMPTY_EXCEPTION, no network fails and posts an end event, and a MushRoom error fails
     * with its own code. Only then is the task registered and the frame sent. The frame is a JSON
     * text such as {"path":"p","header":{...},"payload":"<Base64>"}.
     */
    fun sendString(
        taskId: Long,
        appId: String?,
        urls: List<String>,
        path: String?,
        header: MutableMap<String, String>?,
        data: String?,
        retryMap: Map<String, Any>?,
        flags: Int,
        mushRoom: MushRoom?,
        callback: LTransport.Callback?
    ) {
        LogUtils.info(logTag, "sendString() taskId=$taskId, appId=$appId, path=${path}")
        if (urls.isEmpty()) {
            callback?.onFail(
                taskId, "",
                ITException.HOST_EMPTY_EXCEPTION, "webSocket url is empty, check your configure!"
            )
            return
        }

        if (!NetStatusManager.isNetAvailable()) {
            LogUtils.warn(logTag, "sendString() network unavailable!")
            callback?.onFail(
                taskId,
                urls[0],
                CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE,
                CommErrorMsg.ERROR_MSG_NETWORK_UNAVAILABLE
            )
            RDStatUtils.postEventWebSocketEnd(
                taskId,
                urls[0],
                path,
                0L,
                CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE,
                false,
                flags,
                data?.length?.toLong(),
                0L,
                CommErrorMsg.ERROR_MSG_NETWORK_UNAVAILABLE
            )
            return

        }
        // The body is taken as UTF-8 bytes, the default for Kotlin's toByteArray.
        var inputBytes: ByteArray? = data?.toByteArray()
        if (flags > 0) {
            // With flags above zero a missing MushRoom throws here instead of reporting through
            // the callback.
            mushRoom ?: throw Exception("mushRoom is null,please check function ITClient.setMushRoom()")
            inputBytes = data?.toByteArray()
            val mrResult = mushRoom.encryptData(inputBytes, flags)
            if (mrResult.code != 0) {
                callback?.onFail(taskId, urls[0], mrResult.code, mrResult.errMsg)
                RDStatUtils.postEventWebSocketEnd(
                    taskId,
                    urls[0],
                    path,
                    0L,
                    mrResult.code,
                    false,
                    flags,
                    data?.length?.toLong(),
                    0L,
                    mrResult.errMsg
                )
                return
            }
            // On success the body is replaced by the encrypted bytes, and the MushRoom common
            // headers are merged into the frame header so the server can verify or decrypt it.
            inputBytes = mrResult.encryptedData
            header?.putAll(mrResult.commonHeader)
        }

        val gsonObject = JsonObject()
        gsonObject.addProperty("path", path)
        gsonObject.add("header", JsonParser().parse(GsonHelper.gson.toJson(header)).asJsonObject)
        // NO_WRAP keeps the Base64 payload on one line, and onMessage decodes replies with the
        // same flag.
        gsonObject.addProperty(
            "payload", Base64.encodeToString(
                inputBytes,
                Base64.NO_WRAP
            )
        )
        val json = gsonObject.toString()

        // The entry is stored before the coroutine starts so that a fast reply already finds it.
        // bodySize is the whole JSON frame length, and startTime is wall-clock time used for the
        // duration in the end event.
        tasks[taskId] = PendingTask(
            taskId, appId, path, header?.size, json.length.toLong(),
            System.currentTimeMillis(), callback, flags = flags, mushRoom = mushRoom
        )

        // The connection is fetched or opened off the caller's thread. If none can be had, the
        // entry is removed before the CONNECT_FAIL callback, so a cancel or late reply cannot call
        // it again.
        launch {
            val webSocket = WebSocketManager.getWSConnection(
                appId ?: "", urls, OkHttpManager.okHttpClient, this@WebSocketTransport
            )
            if (webSocket != null) {
                webSocket.send(json)
            } else {
                val pendingTask = tasks.remove(taskId)
                if (pendingTask != null) {
                    val cb = pendingTask.callback
                    cb?.onFail(pendingTask.taskId, urls[0], ITException.CONNECT_FAIL, "webSocket connect fail")
                }
            }
            // Upload traffic is posted whether or not the frame was sent, counted as the JSON
            // length.
            ITNetTrafficStats.postNetworkFlow(
                "ITNet-IDL-Websocket", "${urls[0]}/$path", null, json.length.toLong(), 0L
            )
        }
    }

    /**
     * The second argument of the event is 2 when the socket had been active before and 1
     * otherwise. The message joins the exception class name, its message (or its cause's message
     * when empty) and the HTTP response code; the duration counts from the socket's last active
     * time.
     */
    override fun onFailure(ws: WebSocket2?, t: Throwable?, response: Response?) {
        if (ws != null) {
            RDStatUtils.postEventWebSocketConn(
                ws.url, ws.connCost,
                if (ws.lastActiveTime > 0) 2 else 1, 1,
                "${t?.javaClass?.name
                    ?: "null"}:${if (t?.message.isNullOrEmpty()) t?.cause?.message else t?.message}" +
                        ".code:${response?.code}", SystemClock.elapsedRealtime() - ws.lastActiveTime
            )
        }
    }

    /**
     * A close always posts result 2, with the close code and reason as the message.
     */
    override fun onClosed(ws: WebSocket2?, code: Int, reason: String?) {
        if (ws != null) {
            RDStatUtils.postEventWebSocketConn(
                ws.url, ws.connCost,
                2, 1, "code:$code, reason:$reason", SystemClock.elapsedRealtime() - ws.lastActiveTime
            )
        }
    }

    /**
     * Parses a reply such as {"status":200,"header":{"client-seq":"42"},"payload":"..."}. When the
     * JSON cannot be parsed, the error is only logged and the defaults stay: status -1 and task id
     * 0.
     */
    override fun onMessage(ws: WebSocket2?, text: String?) {
        var jsonObject: JSONObject? = null
        var errCode = -1
        var clientSequenceId = 0L
        var bMessage: ByteArray? = null
        try {
            jsonObject = JSONObject(text)
            errCode = if (jsonObject.has("status")) jsonObject.getInt("status") else -1
            if (jsonObject.has("header")) {
                val header = jsonObject.getJSONObject("header")
                if (header.has("client-seq")) {
                    clientSequenceId = header.getString("client-seq").toLong()
                }
            }
            if (jsonObject.has("payload")) {
                val payload = jsonObject.getString("payload")
                bMessage = Base64.decode(payload.toByteArray(), Base64.NO_WRAP)
            }
        } catch (e: JSONException) {
            LogUtils.error(logTag, e.message)
        }

        // The entry is removed before any callback, so each reply is handled once; replies with no
        // matching task are only logged.
        val task = tasks.remove(clientSequenceId)
        LogUtils.info(
            logTag,
            "onMessage() taskId=$clientSequenceId, status=$errCode, appId=${ws?.appId}, path=${task?.path}"
        )
        task?.let {
            val logErrMsg: String
            when (errCode) {
                200 -> {
                    // A task sent without flags gets the Base64-decoded payload as it is.
                    if (it.flags <= 0) {
                        it.callback?.onSuccess(clientSequenceId, ws?.url, bMessage)
                        logErrMsg = "success"
                    } else {
                        val  jRspHeader = jsonObject?.getJSONObject("header")

                        val rsp = parseMsrHeader(jRspHeader)
                        // Without an "msr-v" header the reply cannot be decrypted. This path
                        // reports a failure to the callback and logs an empty message.
                        if (rsp == null) {
                            it.callback?.onFail(clientSequenceId, ws?.url, -1, "decode error")
                            logErrMsg = ""
                        } else {
                            val mushRoom = it.mushRoom
                            // A task without a MushRoom gives a null result here and fails with
                            // code -1.
                            val resultBean =
                                mushRoom?.decodeData(bMessage ?: ByteArray(0), rsp)
                            if (resultBean == null || resultBean.code != 0) {
                                it.callback?.onFail(
                                    clientSequenceId,
                                    ws?.url,
                                    resultBean?.code ?: -1,
                                    resultBean?.getDecodeMsg()
                                )
                                // A decode error replaces the reported status with the MushRoom
                                // code, so the end event shows why decryption failed rather than
                                // 200.
                                errCode = resultBean?.code ?: errCode
                                logErrMsg = resultBean?.getDecodeMsg() ?: "decode error"
                            } else {
                                bMessage = resultBean.decodeData
                                it.callback?.onSuccess(clientSequenceId, ws?.url, bMessage)
                                logErrMsg = "success"
                            }
                        }
                    }
                }

                // the server no longer accepts the current encryption key
                420 -> {
                    // The key index comes from the reply's msr headers; the key is invalidated
                    // before the task fails with status 420.
                    val rsp = parseMsrHeader(jsonObject?.getJSONObject("header"))
                    val mushRoom = it.mushRoom
                    if (mushRoom != null) {
                        mushRoom.invalidateKey(rsp?.keyIndex ?: "")
                    }
                    it.callback?.onFail(clientSequenceId, ws?.url, errCode, "420 invalidateKey")
                    logErrMsg = "invalidateKey"
                }

                else -> {
                    // Any other status fails with that status and the payload read as UTF-8 text,
                    // or a null message when no payload came.
                    it.callback?.onFail(clientSequenceId, ws?.url, errCode, bMessage?.let { b -> String(b) })
                    logErrMsg = "fail"
                }
            }

            // The end event carries time since sendString stored the task, the final status, the
            // ready mark, the request frame size and the reply size after any decryption.
            RDStatUtils.postEventWebSocketEnd(
                clientSequenceId, ws?.url, it.path,
                System.currentTimeMillis() - it.startTime, errCode, it.ready, it.flags,
                it.bodySize, bMessage?.size?.toLong(), logErrMsg
            )
            ITNetTrafficStats.postNetworkFlow(
                "ITNet-IDL-Websocket",
                "${ws?.url}/${it.path}", null, 0L, bMessage?.size?.toLong() ?: 0L
            )
        }
    }

    private fun parseMsrHeader(header: JSONObject?): EncryptBean? {
        // A null header and a header without "msr-v" both return null. A header missing any of
        // the other four msr fields also returns null. Only "orig-msr-i" is optional.
        val headerExist = header?.has("msr-v") ?: return null
        if (!headerExist || listOf("msr-i", "msr-y", "msr-s", "msr-t").any { !header.has(it) }) {
            return null
        }
        // Copies the msr fields into the bean's common header map under the same names, and this
        // map is what decodeData and the 420 branch read from.
        val receiveHeader = EncryptBean().apply {
            commonHeader["msr-v"] = header.getString("msr-v")
            commonHeader["msr-i"] = header.getString("msr-i")
            commonHeader["msr-y"] = header.getString("msr-y")
            commonHeader["msr-s"] = header.getString("msr-s")
            commonHeader["msr-t"] = header.getString("msr-t")
            if (header.has("orig-msr-i")) {
                commonHeader["orig-msr-i"] = header.getString("orig-msr-i")
            }
        }

        return receiveHeader
    }
}
