/*
 * Manages one WebSocket push connection: it sends requests tagged with a sequence number and
 * matches each server reply to the caller waiting on that number. Each suspend request stores a
 * callback in pendingCallbacks through sendMessage, then suspends under withTimeoutOrNull until
 * parseEvent routes the reply, by message type, to a handler that removes and invokes the
 * callback. A heartbeat loop pings the server and reports a missing pong, foreground/background
 * changes are pushed to the server, and incoming pushes are acknowledged and de-duplicated by
 * msgId. Close, failure and disConnect all end in a one-shot teardown that fails every pending
 * callback and unregisters the app-state watchers.
 */
package com.zentezo.component.net.websocket.impl

import android.os.SystemClock
import android.util.Base64
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.zentezo.component.net.websocket.api.SocketApiBuilder
import com.zentezo.component.net.websocket.model.Pong
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.model.PushResp
import com.zentezo.component.net.websocket.model.ReqClientState
import com.zentezo.component.net.websocket.model.ReqClientStateData
import com.zentezo.component.net.websocket.model.RespAlias
import com.zentezo.component.net.websocket.model.RespDevice
import com.zentezo.component.net.websocket.model.SubscribeTopicResp
import com.dorvinia.socket.network.common.addWatcher
import com.dorvinia.socket.network.common.getIsForeground
import com.dorvinia.socket.network.common.removeWatcher
import com.dorvinia.socket.network.mode.ClientState
import com.dorvinia.socket.network.trafficstats.ITNetTrafficStats
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import monitor.SocketMonitor
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import support.ScopeProvider
import support.TimeSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Acts as the socket's listener, so the onOpen/onMessage/onClosed/onFailure callbacks below drive
 * both monitoring and response routing for this connection.
 */
class SocketContext : SocketConnectListener {

    /**
     * sendMessage reads this once per call, and a null value makes every request fail at once with
     * Disconnected; disConnect sets it back to null.
     */
    var webSocket: WebSocket? = null


    private var bindTime = 0L
    var url: String = ""
    var appId: String = ""
    var deviceId: String = ""
    var hostApp: String = ""
    /**
     * In milliseconds, used by the heartbeat as both the wait for a pong and the pause between
     * pings, so with the default 10000 a dead link is noticed within about 10 s of a ping going
     * out.
     */
    var timeout: Long = DEFAULT_TIMEOUT_MS
    /**
     * Every request/response call multiplies this by 1000 for its wait, so the default 60 gives a
     * 60000 ms timeout.
     */
    var timeoutSeconds: Long = DEFAULT_TIMEOUT_SECONDS
    var connCost: Long = 0
    var status = -1
    var connTime = 0L
    var transactionId: String? = null
    var isReConnect = false

    var lastTime = 0L


    /**
     * Holds one of the STATE_* values; subscribeTopic treats anything above STATE_CONNECTED
     * (failed or closed) as a dead connection.
     */
    var connStatus = 0

    /**
     * Maps a request's seq to the callback awaiting its reply; it is concurrent because callers
     * add entries while parseEvent coroutines and teardown remove them. A callback runs only for
     * whoever gets it back from remove(), so a reply handler and teardown can't both invoke the
     * same entry.
     */
    private var pendingCallbacks: MutableMap<Long, (Result<ApiResponse>) -> Unit> = ConcurrentHashMap()

    private var pushMsgListener: (Result<ApiResponse>) -> Unit = { }

    private var errorListener: (Result<ApiResponse>) -> Unit = { }

    private var heartBeatJob: Job? = null
    private var timeoutJob: Job? = null

    /**
     * Set to the elapsedRealtime of the last successful pong.
     */
    private var syncTime = 0L
    /**
     * Flipped once by cancelHeartBeatAndClearData and never reset, so teardown runs at most once
     * per instance even though close, failure and disConnect can all trigger it.
     */
    private val isCancelled = AtomicBoolean(false)

    /**
     * Kept as one lambda instance so that the exact reference given to addWatcher can later be
     * passed to removeWatcher.
     */
    private val syncClientStateBlock: () -> Unit

    /**
     * Always empty, so the joined state string sent by syncClientState holds only the current
     * foreground or background value.
     */
    private val bgState: List<String> by lazy {
        emptyList<String>()
    }

    /**
     * Watchers are registered at construction, including when a Builder is created, and stay
     * registered until teardown removes them.
     */
    init {
        syncClientStateBlock = {
            ScopeProvider.scope().launch { syncClientState() }
        }
        addWatcher("ITNet.action.appStatusWatcher.onForeground", syncClientStateBlock)
        addWatcher("ITNet.action.appStatusWatcher.onBackground", syncClientStateBlock)
    }

    fun setErrorListener(listener: (Result<ApiResponse>) -> Unit) {
        this.errorListener = listener
    }

    fun setPushListener(listener: (Result<ApiResponse>) -> Unit) {
        this.pushMsgListener = listener
    }

    /**
     * The result is only logged, and no timeout is applied here, so the callback stays pending
     * until the server answers or teardown fails it.
     */
    suspend fun syncClientState() {
        withContext(Dispatchers.IO) {
            val seq = TimeSource.getSeq()
            val state = (if (getIsForeground()) ClientState.FOREGROUND else ClientState.BACKGROUND).state
            val clientState = ReqClientState(
                seq,
                ReqClientStateData(
                    bgState.plus(state).joinToString(",")
                )
            )
            val clientDataReq = SocketApiBuilder.gson.toJson(clientState)
            LogUtils.info(TAG, "syncClientState() appId=$appId, url=$url, clientDataReq=$clientDataReq")
            // sendMessage may call this block synchronously when the socket is null or the send is
            // rejected; both cases end up in the failure log.
            sendMessage(seq, clientDataReq) { result ->
                result.onSuccess {
                    LogUtils.info(TAG, "syncClientState() success, apiResponse=$it")
                }.onFailure { throwable ->
                    LogUtils.warn(TAG, "syncClientState() failed, error=$throwable")
                }
            }
        }
    }

    /**
     * coroutineScope waits for the launched loop, so this call suspends for as long as the
     * heartbeat runs and returns only after timeOut was called or the job was cancelled.
     */
    suspend fun heartBeatAndWaitTimeOut(timeOut: () -> Unit) {
        coroutineScope {
            heartBeatJob = launch {
                // 循环发送心跳，等不到回应时回调 timeOut
                while (isActive) {
                    val seq = TimeSource.getSeq()
                    // Resolves to null if no pong arrives within timeout, and to a failure Result
                    // if the send itself was rejected.
                    val pong = withTimeoutOrNull(timeout) {
                        suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                            sendMessage(seq, SocketApiBuilder.buildPingRequest(seq)) {
                                cont.resume(it)
                            }
                        }
                    }
                    // The seq is removed so that a pong arriving after the timeout finds no
                    // callback and is dropped; for a rejected send the entry is already gone and
                    // the remove does nothing.
                    if (pong == null || pong.isFailure) {
                        pendingCallbacks.remove(seq)
                        timeOut()
                        break
                    }
                    syncTime = SystemClock.elapsedRealtime()
                    // Paces pings by the same value as the pong wait: with timeout = 10000, a
                    // cycle is up to 10 s of waiting followed by a 10 s pause.
                    delay(timeout)
                }
            }
        }
    }

    /**
     * Sends the bind request with appId, deviceId and hostApp and suspends until the device reply,
     * a send failure, or timeoutSeconds elapse.
     */
    suspend fun bindDevice(): Result<ApiResponse> {
        val reqIndex = TimeSource.getSeq()
        val result = withTimeoutOrNull(timeoutSeconds * 1000) {
            suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                bindTime = SystemClock.elapsedRealtime()
                val bindDeviceReq = SocketApiBuilder.buildDeviceRequest(
                    reqIndex,
                    appId,
                    deviceId,
                    hostApp
                )
                sendMessage(reqIndex, bindDeviceReq) {
                    cont.resume(it)
                }
            }
        }

        // On timeout the pending entry is dropped so a late device reply is ignored, and the
        // caller receives a Timeout failure instead of null.
        result ?: run {
            pendingCallbacks.remove(reqIndex)
            return Result.failure(
                PushError.Timeout("bindDevice timed out!")
            )
        }
        return result
    }

    /**
     * Callers wrap this in suspendCancellableCoroutine, and block is their resume path; it fires
     * either here right away on a null socket or rejected send, or later from a reply handler or
     * teardown.
     */
    internal fun sendMessage(seq: Long, msg: String, block: (Result<ApiResponse>) -> Unit) {
        val ws = webSocket
        if (ws == null) {
            block(Result.failure(PushError.Disconnected("webSocket is null")))
            return
        }
        // Registered before send so that a reply processed quickly still finds its callback.
        pendingCallbacks[seq] = block
        val send = ws.send(msg)
        if (!send) {
            // The entry is removed before block runs, so a later teardown cannot invoke this
            // callback a second time.
            pendingCallbacks.remove(seq)
            block(Result.failure(PushError.Disconnected("send message failed!")))
        }
        // Outgoing size is counted as the message's character length, not its encoded byte count.
        ITNetTrafficStats.postNetworkFlow("ITNet-Push", url, null, msg.length.toLong(), 0L)
    }

    /**
     * Only the first caller passes compareAndSet; later calls just log, so callbacks are failed
     * and watchers removed exactly once.
     */
    private fun cancelHeartBeatAndClearData(code: Int? = -1) {
        val isCancelling = isCancelled.compareAndSet(false, true)
        if (isCancelling) {
            heartBeatJob?.takeIf { it.isActive }?.cancel()
            timeoutJob?.cancel()
            // remove() returns null for an entry a reply handler took in the meantime, so that
            // callback is not invoked twice; each remaining caller receives Disconnected with the
            // given code.
            pendingCallbacks.keys.forEach {
                pendingCallbacks.remove(it)?.invoke(Result.failure(PushError.Disconnected("disConnect() code=$code")))
            }
            pendingCallbacks.clear()
            removeWatcher("ITNet.action.appStatusWatcher.onForeground", syncClientStateBlock)
            removeWatcher("ITNet.action.appStatusWatcher.onBackground", syncClientStateBlock)
        } else {
            LogUtils.warn(TAG, "cancelHeartBeatAndClearData() already cancelled")
        }

    }

    /**
     * Teardown runs first, with the default code -1, so pending callers are failed before the
     * close frame is sent.
     */
    fun disConnect(closeCode: Int, errorReason: String? = null) {
        cancelHeartBeatAndClearData()
        webSocket?.close(closeCode, errorReason ?: "disconnect socket")
        // Cleared so later sendMessage calls fail fast with Disconnected instead of writing to a
        // closed socket.
        webSocket = null
        LogUtils.warn(TAG, "disConnect() appId=$appId, url=$url, code=$closeCode")
    }

    override fun onStart(webSocket: SocketContext?) {
        SocketMonitor.onStart(webSocket)
    }

    override fun onOpen(webSocket: SocketContext?, response: Response) {
        SocketMonitor.onOpen(webSocket, response)
    }

    /**
     * Empty frames are dropped; others are parsed in a coroutine from ScopeProvider rather than on
     * the socket callback itself.
     */
    override fun onMessage(webSocket: SocketContext?, text: String?) {
        if (text.isNullOrEmpty()) {
            LogUtils.error(TAG, "onMessage() test isNullOrEmpty")
            return
        }
        ScopeProvider.scope().launch {
            parseEvent(text)
        }
    }

    override fun onMessage(webSocket: SocketContext?, bytes: ByteString?) {
        if (bytes == null) {
            LogUtils.error(TAG, "onMessage() test isNullOrEmpty")
            return
        }
        ScopeProvider.scope().launch {
            // Decodes the frame with the platform default charset, which is UTF-8 on Android, then
            // treats it like a text frame.
            val text = String(bytes.toByteArray())
            parseEvent(text)
        }
    }

    /**
     * The error listener hears about the close before teardown fails the pending requests with the
     * close code.
     */
    override fun onClosed(webSocket: SocketContext?, code: Int, reason: String?) {
        SocketMonitor.onClosed(webSocket, code, reason)
        connStatus = STATE_CLOSED
        errorListener(Result.failure(PushError.SystemError(code, reason ?: "unknown error")))
        cancelHeartBeatAndClearData(code)
    }

    /**
     * Unlike onClosed, teardown here runs with the default code -1, and the listener's error
     * carries the throwable's message.
     */
    override fun onFailure(webSocket: SocketContext?, t: Throwable?, response: Response?) {
        SocketMonitor.onFailure(webSocket, t, response)
        connStatus = STATE_FAILED
        errorListener(Result.failure(PushError.Disconnected(t?.message ?: "unknown error")))
        cancelHeartBeatAndClearData()
    }

    override fun toString(): String {
        return "context(url=$url, appId='$appId', deviceId='$deviceId',  connCost=$connCost, connStatus=$connStatus)"
    }


    companion object {
        const val DEFAULT_TIMEOUT_MS = 10 * 1000L
        const val DEFAULT_TIMEOUT_SECONDS = 60L
        const val DEFAULT_ACK_TIMEOUT_MS = 10 * 1000L

        /**
         * The numbering is significant: STATE_FAILED and STATE_CLOSED are the only values above
         * STATE_CONNECTED, which is how subscribeTopic detects a dead connection.
         */
        const val STATE_NEW = 1
        const val STATE_CONNECTING = 2
        const val STATE_CONNECTED = 3
        const val STATE_FAILED = 4
        const val STATE_CLOSED = 5

        internal val TAG = TAGUtils.TAG_WEBSOCKET + ":SocketContext"

        /**
         * Skips any field named payload on any class, so the payload can't be bound from the JSON
         * here and is read from the raw JSON in didReceivePush.
         */
        private val pushGson = GsonBuilder().setExclusionStrategies(object: ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean = f.name == "payload"

            override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
        }).create()
        /**
         * Lives in the companion, so msgIds seen by one SocketContext also count as received for
         * every other instance; the value is the elapsedRealtime of the first receipt.
         */
        private val receivedMsgIds = ConcurrentHashMap<String, Long>()
    }


    /**
     * The context is created when the Builder is, so its watchers are registered even if build()
     * is never called.
     */
    class Builder {
        private val context = SocketContext()

        fun url(url: String): Builder {
            context.url = url
            return this
        }


        fun appId(appId: String): Builder {
            context.appId = appId
            return this
        }


        fun deviceId(deviceId: String): Builder {
            context.deviceId = deviceId
            return this
        }


        fun hostApp(hostApp: String): Builder {
            context.hostApp = hostApp
            return this
        }


        fun connStatus(connStatus: Int): Builder {
            context.connStatus = connStatus
            return this
        }


        fun connTime(connTime: Long): Builder {
            context.connTime = connTime
            return this
        }


        fun transactionId(transactionId: String): Builder {
            context.transactionId = transactionId
            return this
        }


        fun isReConnect(isReConnect: Boolean): Builder {
            context.isReConnect = isReConnect
            return this
        }

        /**
         * Returns the same instance on every call, so building twice yields two references to one
         * context.
         */
        fun build() = context
    }

    /**
     * Same request/timeout pattern as bindDevice: a server rejection comes back as a ServiceError
     * failure, no reply within timeoutSeconds as Timeout.
     */
    suspend fun bindAlias(alias: List<String>): Result<ApiResponse> {
        LogUtils.Companion.info(TAG, "bindAlias() appId=$appId, url=$url, alias=$alias")
        val seq = TimeSource.getSeq()
        val result = withTimeoutOrNull(timeoutSeconds * 1000) {
            suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                sendMessage(
                    seq,
                    SocketApiBuilder.buildAliasRequest(
                        seq,
                        alias.toTypedArray()
                    )
                ) {
                    cont.resume(it)
                }
            }
        }
        result ?: run {
            pendingCallbacks.remove(seq)
            return Result.failure(
                PushError.Timeout("bindAlias timed out!")
            )
        }
        return result
    }

    /**
     * Acknowledges a push using the time it was first received and the time of this ack;
     * didReceivePush launches it and ignores the result.
     */
    private suspend fun sendAck(
        msgId: String,
        recvTime: Long,
        ackTime: Long
    ): Result<ApiResponse> {
        val reqIndex = TimeSource.getSeq()
        return withTimeoutOrNull(timeoutSeconds * 1000) {
            suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                sendMessage(reqIndex, SocketApiBuilder.buildAckRequest(reqIndex, mapOf("msgId" to msgId, "clientRecvTime" to recvTime, "clientAckTime" to ackTime))) {
                    cont.resume(it)
                }
            }
        } ?: run {
            LogUtils.warn(TAG, "sendAck() timeout")
            pendingCallbacks.remove(reqIndex)
            Result.failure(
                PushError.Timeout("sendAck timeout")
            )
        }
    }

    /**
     * Makes up to three attempts. A success returns at once; after a timeout or failure it drops
     * the seq and waits 5 s. On the third attempt a server failure is returned as-is and a timeout
     * becomes Timeout, so with defaults the worst case is 3 × (60 s + 5 s) = 195 s.
     */
    suspend fun subscribeTopic(topics: List<String>): Result<ApiResponse> {
        val maxAttempts = 3
        repeat(maxAttempts) {
            // Checked before every attempt, so a connection that closes or fails mid-retry stops
            // further attempts.
            if (connStatus > STATE_CONNECTED) {
                return Result.failure(
                    PushError.Disconnected("subscribeTopic failed!")
                )
            }
            val seq = TimeSource.getSeq()
            val subscribeApiResponse = withTimeoutOrNull(timeoutSeconds * 1000) {
                suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                    sendMessage(seq, SocketApiBuilder.buildSubscribeRequest(seq, topics)) {
                        cont.resume(it)
                    }
                }
            }
            if (subscribeApiResponse != null && subscribeApiResponse.isSuccess) {
                return subscribeApiResponse
            }
            // A failure reply has already removed its entry; this mainly drops a timed-out request
            // so a late reply is ignored.
            pendingCallbacks.remove(seq)
            delay(5000)
            // 最后一次重试仍失败时返回服务端的失败结果
            if (it >= 2 && subscribeApiResponse != null) {
                return subscribeApiResponse
            }
        }
        return Result.failure(
            PushError.Timeout("subscribeTopic timed out!")
        )
    }

    /**
     * Single attempt: any reply, success or ServiceError, is returned, and only a timeout produces
     * a Timeout failure.
     */
    suspend fun unsubscribeTopic(topics: List<String>): Result<ApiResponse> {
        val seq = TimeSource.getSeq()
        val unsubApiResponse = withTimeoutOrNull(timeoutSeconds * 1000) {
            suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                sendMessage(
                    seq,
                    SocketApiBuilder.buildUnsubscribeRequest(seq, topics)
                ) {
                    cont.resume(it)
                }
            }
        }
        if (unsubApiResponse != null) {
            return unsubApiResponse
        }

        pendingCallbacks.remove(seq)
        return Result.failure(
            PushError.Timeout("unsubscribeTopic timed out!")
        )
    }

    /**
     * Sends the unset-alias request; its reply is routed as UnbindAliasType to
     * handleUnbindAliasResp.
     */
    suspend fun cleanAlias(): Result<ApiResponse> {
        val seq = TimeSource.getSeq()
        val result = withTimeoutOrNull(timeoutSeconds * 1000) {
            suspendCancellableCoroutine<Result<ApiResponse>> { cont ->
                val reqData = SocketApiBuilder.buildUnsetAliasRequest(seq)
                sendMessage(seq, reqData) {
                    cont.resume(it)
                }
            }
        }
        if(result != null) {
            return result
        }
        pendingCallbacks.remove(seq)
        return Result.failure(PushError.Timeout("cleanAlias timed out!"))
    }

    /**
     * Dispatches on the type MessageType.of detects; unmatched types are ignored. A parse error in
     * any handler is logged and swallowed, and then the incoming traffic below is not recorded.
     */
    private fun parseEvent(content: String) {
        try {
            LogUtils.debug(TAG, "parseEvent() content=$content")
            when (MessageType.of(content)) {
                is MessageType.PongType -> didReceivePong(content)
                is MessageType.PushDataType -> didReceivePush(content)
                is MessageType.DeviceType -> handleDeviceResp(content)
                is MessageType.UnbindAliasType -> handleUnbindAliasResp(content)
                is MessageType.BindAliasType -> handleAliasResp(content)
                is MessageType.UnsubscribeTopicType -> handleUnsubscribeTopicResp(content)
                is MessageType.SubscribeTopicType -> handleSubscribeTopicResp(content)
                is MessageType.PushRespType -> handlePushResp(content)
                is MessageType.PushAckType -> handlePushAck(content)
                else -> {}
            }
            // Incoming size is counted in characters of the decoded text.
            ITNetTrafficStats.postNetworkFlow("ITNet-Push", url, null, 0L, content.length.toLong())
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }


    // 处理Pong消息
    private fun didReceivePong(content: String) {
        LogUtils.info(TAG, "didReceivePong($appId) content=$content")
        val pong = SocketApiBuilder.gson.fromJson(content, Pong::class.java)
        val pongResponse = ApiResponse(pong.seq, 0, null).apply {
            messageType = MessageType.PongType
        }
        pendingCallbacks.remove(pong.seq)?.invoke(Result.success(pongResponse))
    }

    /**
     * For a push with ack == 1 and a msgId, the first delivery records its receipt time, sends an
     * ack and is delivered. A repeat is acked again with the original receipt time and then
     * dropped. Pushes without ack == 1 are never acked or de-duplicated.
     */
    private fun didReceivePush(content: String) {
        val pushData = pushGson.fromJson(content, PushData::class.java)
        val msgId = pushData.data?.msgId
        // Evaluated before the map is updated below; reordering these would make every acked push
        // look like a duplicate.
        val hasReceived = pushData.data?.ack == 1 && msgId != null && receivedMsgIds.containsKey(msgId)
        if(msgId != null && pushData.data?.ack == 1) {
            // Reuses the stored first-receipt time for repeats, so each ack for a msgId reports
            // the same clientRecvTime.
            val startTime = receivedMsgIds[msgId] ?: SystemClock.elapsedRealtime()
            receivedMsgIds[msgId] = startTime
            // 回复消息确认
            ScopeProvider.scope().launch {
                sendAck(msgId, startTime, SystemClock.elapsedRealtime())
            }
        }
        if (hasReceived) {
            LogUtils.warn(TAG, "didReceivePush() msgId=$msgId has received")
            return
        }
        // A missing seq becomes 0; a non-numeric one throws, and parseEvent swallows the error, so
        // that push is dropped even though its ack was already sent.
        val reqIndex = (pushData.data?.seq ?: "0").toLong()
        // payload 被 pushGson 跳过，这里从原始 JSON 中取出再解码
        var payloadString: String? = null
        // getJSONObject throws if the message has no "data" object; parseEvent catches it and the
        // push is dropped.
        val jsonObject = JSONObject(content)
        val dataObj = jsonObject.getJSONObject("data")
        if (!dataObj.isNull("payload")) {
            payloadString = dataObj.optString("payload")
        }
        // The Base64 text is decoded into bytes on the parsed model; malformed Base64 throws and
        // is handled the same way as other parse errors.
        payloadString?.let { pushData.data?.payload = Base64.decode(it, Base64.NO_WRAP) }

        val pushResponse = ApiResponse(reqIndex, 0, "").apply {
            messageType = MessageType.PushDataType
            data = pushData
        }
        // Pushes go to the push listener rather than pendingCallbacks, since nothing on this side
        // is waiting on their seq.
        pushMsgListener(Result.success(pushResponse))
        SocketMonitor.onPush(this, pushData)
    }

    /**
     * Like every response handler below: the callback is taken out by seq, status 0 resolves it
     * with the ApiResponse, any other status with a ServiceError, and a reply whose seq is not
     * pending is ignored.
     */
    private fun handlePushResp(content: String) {
        val resp = SocketApiBuilder.gson.fromJson(content, PushResp::class.java)
        ApiResponse(
            reqIndex = resp.seq,
            errCode = resp.status,
            errMsg = resp.msg
        ).apply {
            messageType = MessageType.PushRespType
        }.also { apiResponse ->
            pendingCallbacks.remove(resp.seq)?.let { callback ->
                if (resp.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(resp.status, resp.msg)
                    ))
                }
            }
        }
    }

    // 处理设备绑定响应
    private fun handleDeviceResp(content: String){
        val deviceResp = SocketApiBuilder.gson.fromJson(content, RespDevice::class.java)

        val apiResponse = ApiResponse(
            reqIndex = deviceResp.seq,
            errCode = deviceResp.status,
            errMsg = deviceResp.msg
        ).apply {
            messageType = MessageType.DeviceType
            data = deviceResp
        }

        pendingCallbacks.remove(deviceResp.seq)?.run {
            if(deviceResp.status == 0){
                invoke(Result.success(apiResponse))
            }else{
                invoke(Result.failure(
                    PushError.ServiceError(deviceResp.status, deviceResp.msg)
                ))
            }
        }
    }

    /**
     * Routes acknowledgement replies, so sendAck calls complete as soon as the server answers.
     */
    private fun handlePushAck(content: String) {
        val ack = SocketApiBuilder.gson.fromJson(content, PushResp::class.java)
        ApiResponse(
            reqIndex = ack.seq,
            errCode = ack.status,
            errMsg = ack.msg
        ).apply {
            messageType = MessageType.PushAckType
        }.also { apiResponse ->
            pendingCallbacks.remove(ack.seq)?.let { callback ->
                if (ack.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(ack.status, ack.msg)
                    ))
                }
            }
        }
    }


    // 处理别名绑定响应
    private fun handleAliasResp(content: String){
        val aliasResp = SocketApiBuilder.gson.fromJson(content, RespAlias::class.java)
        ApiResponse(
            reqIndex = aliasResp.seq,
            errCode = aliasResp.status,
            errMsg = aliasResp.msg
        ).apply {
            messageType = MessageType.BindAliasType
        }.also { apiResponse ->
            pendingCallbacks.remove(aliasResp.seq)?.let { callback ->
                if (aliasResp.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(aliasResp.status, aliasResp.msg)
                    ))
                }
            }
        }
    }

    // 处理取消订阅响应
    private fun handleUnsubscribeTopicResp(content: String){
        val topicResp = SocketApiBuilder.gson.fromJson(content, SubscribeTopicResp::class.java)
        ApiResponse(
            reqIndex = topicResp.seq,
            errCode = topicResp.status,
            errMsg = topicResp.msg
        ).apply {
            messageType = MessageType.UnsubscribeTopicType
        }.also { apiResponse ->
            pendingCallbacks.remove(topicResp.seq)?.let { callback ->
                if (topicResp.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(topicResp.status, topicResp.msg)
                    ))
                }
            }
        }
    }

    /**
     * Resolves cleanAlias calls, parsing the reply with the same model used for alias binding.
     */
    private fun handleUnbindAliasResp(content: String){
        val aliasResp = SocketApiBuilder.gson.fromJson(content, RespAlias::class.java)
        ApiResponse(
            reqIndex = aliasResp.seq,
            errCode = aliasResp.status,
            errMsg = aliasResp.msg
        ).apply {
            messageType = MessageType.UnbindAliasType
        }.also { apiResponse ->
            pendingCallbacks.remove(aliasResp.seq)?.let { callback ->
                if (aliasResp.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(aliasResp.status, aliasResp.msg)
                    ))
                }
            }
        }
    }

    // 处理订阅响应
    private fun handleSubscribeTopicResp(content: String) {
        val topicResp = SocketApiBuilder.gson.fromJson(content, SubscribeTopicResp::class.java)
        ApiResponse(
            reqIndex = topicResp.seq,
            errCode = topicResp.status,
            errMsg = topicResp.msg
        ).apply {
            messageType = MessageType.SubscribeTopicType
        }.also { apiResponse ->
            pendingCallbacks.remove(topicResp.seq)?.let { callback ->
                if (topicResp.status == 0) {
                    callback(Result.success(apiResponse))
                } else {
                    callback(Result.failure(
                        PushError.ServiceError(topicResp.status, topicResp.msg)
                    ))
                }
            }
        }
    }

}
