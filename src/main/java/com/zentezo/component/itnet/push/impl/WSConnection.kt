/*
 * Runs a push channel over a WebsocketConn, matching each outgoing request to its reply and
 * passing incoming pushes to a listener. sendMsgAndCallback stores a PushRespParser in
 * respCallbacks under the request's seq, then suspends until a reply, a timeout, a send failure or
 * cancellation resumes it. Text and binary frames from the SocketConnectListener callbacks are
 * parsed on pushScope. A frame with a seq goes to its waiting request; a push is acked, checked
 * for duplicates in waitingAckMsg, decoded and handed to pushMsgListener. The init block registers
 * foreground and doze watchers that resend client state; close, failure or disConnect runs a
 * one-shot teardown that fails pending requests and unregisters those watchers.
 */
package com.zentezo.component.itnet.push.impl

import android.os.SystemClock
import android.util.Base64
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.basetool.common.deviceidle.DozeState
import com.zentezo.component.itnet.base.addDozeWatcher
import com.zentezo.component.itnet.base.addForegroundWatcher
import com.zentezo.component.itnet.base.isDozeMode
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.base.isLightDozeMode
import com.zentezo.component.itnet.base.removeDozeWatcher
import com.zentezo.component.itnet.base.removeForegroundWatcher
import com.zentezo.component.itnet.base.ext.flatCausesAndJoinToString
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.itnet.push.impl.bean.PushServiceRequest
import com.zentezo.component.itnet.push.impl.bean.PushServiceResponse
import com.zentezo.component.itnet.push.impl.serviceApi.makeAliasReq
import com.zentezo.component.itnet.push.impl.serviceApi.makeBindDeviceReq
import com.zentezo.component.itnet.push.impl.serviceApi.makeSubscribeTopicReq
import com.zentezo.component.itnet.push.impl.serviceApi.makeUnSetAliasReq
import com.zentezo.component.itnet.push.impl.serviceApi.makeUnsubscribeTopicReq
import com.zentezo.component.itnet.push.model.ClientState
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.ReqClientStateData
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.itnet.push.utils.DelayUtils
import com.zentezo.component.itnet.push.utils.pushScope
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okio.ByteString
import org.json.JSONObject

class WSConnection(builder: Builder) : SocketConnectListener {

    /**
     * Set to elapsedRealtime just before the bind request in bindDevice; used with CT1 to compute
     * offsetTime.
     */
    private var CT0: Long = 0

    private var CT1: Long = 0

    var connCost: Long = 0

    /**
     * Assigned by heartBeatAndWaitTimeOut and cancelled by teardown, which makes that pending wait
     * return without calling its timeout block.
     */
    private var heartBeatJob: Job? = null

    private var hearBeatTime: Int = 0

    /**
     * Filled by bindDevice only when the bind reply carries delay data; otherwise it keeps its
     * previous value, starting at 0.
     */
    internal var offsetTime: Long = 0
    /**
     * One-way flag: once teardown flips it to true, nothing in this class sets it back, so later
     * teardown calls only log a warning.
     */
    private var cancelled = AtomicBoolean(false)

    var url = builder.url
        set(value) {
            MethodTracer.i(77948)
            field = value
            MethodTracer.o(77948)
        }

    var appId = builder.appId
        set(value) {
            MethodTracer.i(77951)
            field = value
            MethodTracer.o(77951)
        }

    var deviceId = builder.deviceId
        set(value) {
            MethodTracer.i(77952)
            field = value
            MethodTracer.o(77952)
        }

    var hostApp = builder.hostApp
        set(value) {
            MethodTracer.i(77953)
            field = value
            MethodTracer.o(77953)
        }

    /**
     * Milliseconds that heartBeatAndWaitTimeOut waits before calling its timeout block; defaults
     * to 10,000.
     */
    internal var pingTime = HEART_BEAT_TIMEOUT
    /**
     * In seconds; sendMsgAndCallback multiplies it by 1000, so the default 60 becomes a 60,000 ms
     * reply timeout.
     */
    var socketTimeOut: Long = 60 // 超时时间 默认60秒
    var connCode = builder.connCode // 连接错误码
    var connTime = builder.connTime // 连接开始时间
    var transactionId = builder.transactionId
        set(value) {
            MethodTracer.i(77954)
            field = value
            MethodTracer.o(77954)
        } // 连接id

    var isReConnect = builder.isReConnect // 是否重连

    /**
     * Compared with the SOCKET_STATUS constants; subscribeTopic stops retrying once it exceeds 3,
     * meaning abnormal disconnect (4) or reconnect cancelled (5).
     */
    var connStatus = builder.connStatus // 长连接状态
    /**
     * Keyed by request seq; an entry leaves on reply, timeout, caller cancellation, send failure
     * or teardown.
     */
    internal var respCallbacks = ConcurrentHashMap<Seq, PushRespParser<*>>()

    /**
     * Both listeners default to no-ops, so events before a listener is set are dropped silently.
     */
    private var pushMsgListener: (Result<PushMessage>) -> Unit = {}

    private var errorListener: (Result<PushMessage>) -> Unit = {}

    var webSocket: WebsocketConn? = null

    fun setPushMsgListener(listener: (Result<PushMessage>) -> Unit) {
        MethodTracer.i(77956)
        pushMsgListener = listener
        MethodTracer.o(77956)
    }

    fun setErrorListener(listener: (Result<PushMessage>) -> Unit) {
        MethodTracer.i(77957)
        errorListener = listener
        MethodTracer.o(77957)
    }

    /**
     * code only appears in the Disconnected message given to pending requests; onClosed and
     * onFailure pass nothing, so their requests see Code=-1.
     */
    private fun cancelHeartBeatAndClearData(code: Int? = -1) {
        MethodTracer.i(77967)
        // compareAndSet lets only one of concurrent onClosed, onFailure and disConnect calls do
        // the cleanup.
        if (cancelled.compareAndSet(false, true)) {
            heartBeatJob?.takeIf { it.isActive }?.cancel()
            respCallbacks.forEach {
                it.value.callback(PushException.Disconnected("Connection closed or failed. Code=${code}"))
            }
            respCallbacks.clear()
            // The same lambda instances registered in init are passed here, so removal matches
            // them and later state changes no longer trigger syncClientState.
            removeForegroundWatcher(syncClientStateBlock)
            removeDozeWatcher(dozeWatcher)
        } else {
            LogUtils.warn(TAG, "cancelHeartBeatAndClearData() already cancelled")
        }
        MethodTracer.o(77967)
    }

    /**
     * Returns true only when the frame has a seq and a request was still waiting for it; frames
     * without a seq, unknown seqs and bad JSON all return false.
     */
    private fun commonParseEvent(content: String): Boolean {
        MethodTracer.i(77978)
        try {
            val json = JSONObject(content)
            // 带 seq 的消息交给对应请求的回调处理
            if (json.has("seq")) {
                val seq = Seq(json.getLong("seq"))
                // Removing before the callback delivers a reply at most once; a second frame with
                // the same seq finds no entry, returns false and falls through to type dispatch.
                val handled = respCallbacks.remove(seq)?.also { it.callback(content) } != null
                MethodTracer.o(77978)
                return handled
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(77978)
        return false
    }

    private fun didReceivePush(content: String) {
        MethodTracer.i(77979)
        val json = pushGson.fromJson<PushData>(content, PushData::class.java)
        val msgId = json.data?.msgId
        // Worked before waitingAckMsg is updated: the first arrival of msgId "a" with ack 1 is not
        // yet in the map, so it is delivered; a repeat arrival is acked again but dropped.
        val hasReceived = msgId != null &&
                waitingAckMsg.containsKey(msgId) &&
                json.data?.ack == 1
        if (msgId != null && json.data?.ack == 1) {
            // Keeps the first receive time, so a repeated ack reports when the message originally
            // arrived.
            val clientRecvTime = waitingAckMsg[msgId] ?: SystemClock.elapsedRealtime()
            waitingAckMsg[msgId] = clientRecvTime
            // The ack runs in its own coroutine and its result is not checked here; the message is
            // delivered whether or not the ack succeeds.
            pushScope.launch { sendAck(msgId, clientRecvTime, SystemClock.elapsedRealtime()) }
        }
        if (hasReceived) {
            LogUtils.warn(TAG, "didReceivePush() msgId=$msgId has received")
            MethodTracer.o(77979)
            return
        }
        // A missing seq becomes 0; a non-numeric one makes toLong throw, which parseEvent catches
        // and reports.
        val seq = json.data?.seq ?: "0"
        val intSeq = seq.toLong()
        val data = JSONObject(content).getJSONObject("data")
        val payload = if (!data.isNull("payload")) data.optString("payload") else null
        // The Gson instance skips every field named "payload", so the raw string is re-read from
        // the plain JSONObject and decoded here. When "payload" is missing or JSON null, it is
        // decoded as an empty string.
        json.data?.payload = Base64.decode(payload ?: "", Base64.NO_WRAP)
        val pushMsg = PushMessage(intSeq, 0, "").apply {
            service = ServiceType.Push
            this.data = json
        }
        pushMsgListener.invoke(Result.success(pushMsg))
        PushRds.onPush(this, json)
        MethodTracer.o(77979)
    }

    /**
     * Always empty, so the state list built in syncClientState holds only the states added there.
     */
    private val bgState: List<String> by lazy { emptyList<String>() }

    /**
     * Replies to pending requests are tried first; only unmatched frames are dispatched by service
     * type, and any exception on either path is logged and reported instead of reaching pushScope.
     */
    private fun parseEvent(content: String) {
        MethodTracer.i(77977)
        try {
            LogUtils.debug(TAG, "parseEvent() content=$content")
            if (commonParseEvent(content)) {
                MethodTracer.o(77977)
                return
            }
            // Only push frames are acted on; every other service type is reported as an unexpected
            // result and dropped.
            when (val type = ServiceType.getServiceType(content)) {
                is ServiceType.Push -> {
                    didReceivePush(content)
                }
                else -> {
                    RdsUtils.reportUnExpectedResult(
                        "push",
                        "parseEvent",
                        "failed to handle type: ${type.value}"
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
            RdsUtils.reportUnExpectedResult(
                "push",
                "parseEvent",
                e.message ?: "parseEvent error"
            )
        }
        MethodTracer.o(77977)
    }

    /**
     * The ack is itself a normal request, so it waits for its own reply and can time out like any
     * other; failures are logged and returned.
     */
    internal suspend fun sendAck(msgId: String, recvTime: Long, ackTime: Long): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77980)
        val ackData = mapOf(
            "msgId" to msgId,
            "clientRecvTime" to recvTime,
            "clientAckTime" to ackTime
        )
        val data = PushServiceRequest(
            service = ServiceType.Ack.value,
            data = ackData
        )
        val ret = sendMsgAndCallback<Any>(data)
        if (ret.isFailure) {
            LogUtils.error(TAG, "sendAck() error", ret.exceptionOrNull())
        }
        MethodTracer.o(77980)
        return ret
    }

    /**
     * The returned Result is the continuation's value rather than a thrown exception, so callers
     * check isFailure instead of catching. Failures report code -2 (no socket), -3 (send refused)
     * or -1 (timeout).
     */
    internal suspend fun <T> sendMsgAndCallback(
        data: PushServiceRequest<*>,
        timeout: Long = socketTimeOut * 1000
    ): Result<PushServiceResponse<T>> = suspendCancellableCoroutine { cont ->
        MethodTracer.i(77965)
        // Read once so a concurrent disConnect that clears webSocket cannot change the socket used
        // for this send.
        val socket = webSocket
        if (socket == null) {
            val type = data.service ?: data.type
            val msg = "webSocket is null before sending $type"
            val e = PushException.Disconnected(msg)
            PushRds.reportPushErrorEvent(appId, hostApp, "WSConnection.sendMsgAndCallback", "-2", msg, 1, type, url)
            cont.sendMsgAndCallbackInternalResume(Result.failure(e))
            MethodTracer.o(77965)
            return@suspendCancellableCoroutine
        }
        // Started lazily so the countdown begins only after the frame was handed to the socket; on
        // a refused send it is never started.
        val timeoutJob = pushScope.launch(start = CoroutineStart.LAZY) {
            delay(timeout)
            // A reply or caller cancellation may already have resumed the continuation, in which
            // case the timeout does nothing.
            if (cont.isActive) {
                val type = data.service ?: data.type
                val msg = "sendMsgImmediately() $type timeout"
                val e = PushException.Timeout(msg)
                LogUtils.error(TAG, e)
                PushRds.reportPushErrorEvent(appId, hostApp, "WSConnection.sendMsgTimeout", "-1", msg, 1, type, url)
                respCallbacks.remove(Seq(data.seq))
                cont.sendMsgAndCallbackInternalResume(Result.failure(e))
            }
        }
        val type = data.service ?: data.type
        val context = PushRespContext(type, appId, hostApp, url)
        // Registered before sending so a reply that arrives quickly on another thread can find its
        // parser.
        respCallbacks[Seq(data.seq)] = PushRespParser(cont, timeoutJob, context)
        cont.invokeOnCancellation {
            respCallbacks.remove(Seq(data.seq))
            timeoutJob.cancel()
        }
        // With the defaults, a reply must arrive within 60,000 ms of this send or the timeout job
        // fails the call.
        val sendSuccess = socket.send(data.toJson())
        if (!sendSuccess) {
            respCallbacks.remove(Seq(data.seq))
            val msg = "send message failed for $type"
            val e = PushException.Disconnected(msg)
            PushRds.reportPushErrorEvent(appId, hostApp, "WSConnection.sendMsgAndCallback", "-3", msg, 1, type, url)
            cont.sendMsgAndCallbackInternalResume(Result.failure(e))
        } else {
            timeoutJob.start()
        }
        MethodTracer.o(77965)
    }

    /**
     * coroutineScope waits for the child job, so this suspends for pingTime and then runs timeOut;
     * if teardown cancels heartBeatJob first, it returns without calling timeOut.
     */
    suspend fun heartBeatAndWaitTimeOut(timeOut: () -> Unit) {
        MethodTracer.i(77961)
        coroutineScope {
            // 启动超时关闭任务
            heartBeatJob = launch {
                delay(pingTime)
                timeOut()
            }
        }
        MethodTracer.o(77961)
    }

    /**
     * Reports the close and informs the error listener before teardown fails the pending requests.
     */
    override fun onClosed(context: WSConnection?, code: Int, reason: String?) {
        MethodTracer.i(77975)
        PushRds.onClosed(context, code, reason)
        errorListener.invoke(Result.failure(PushException.SystemError(code, reason ?: "unknown error")))
        cancelHeartBeatAndClearData()
        MethodTracer.o(77975)
    }

    override fun onFailure(context: WSConnection?, t: Throwable?, response: HttpResponse?) {
        MethodTracer.i(77976)
        PushRds.onFailure(context, t, response)
        val code = response?.statusCode ?: 0
        // Statuses below 400, including 0 when there is no response, are replaced by a code
        // derived from the exception; a 401 response reports "401".
        val rdsCode = if (code < 400) ExceptionMapper.mapExceptionToCode(t) else code
        PushRds.reportPushErrorEvent(appId, hostApp, "WSConnection.onFailure", rdsCode.toString(), t.flatCausesAndJoinToString(), 0, url = url)
        errorListener.invoke(Result.failure(PushException.Disconnected(t?.message ?: response?.message ?: "unknown error")))
        cancelHeartBeatAndClearData()
        MethodTracer.o(77976)
    }

    override fun onMessage(context: WSConnection?, text: String?) {
        MethodTracer.i(77973)
        // Empty or null frames are logged and ignored; each other frame is parsed in its own
        // coroutine on pushScope, off the listener callback.
        if (text.isNullOrEmpty()) {
            LogUtils.error(TAG, "onMessage() test isNullOrEmpty")
        } else {
            pushScope.launch(block = { parseEvent(text) })
        }
        MethodTracer.o(77973)
    }

    override fun onOpen(context: WSConnection?, response: HttpResponse) {
        MethodTracer.i(77972)
        PushRds.onOpen(context, response)
        MethodTracer.o(77972)
    }

    override fun onStart(context: WSConnection?) {
        MethodTracer.i(77971)
        PushRds.onStart(context)
        MethodTracer.o(77971)
    }

    override fun onMessage(context: WSConnection?, bytes: ByteString?) {
        MethodTracer.i(77974)
        if (bytes == null) {
            LogUtils.error(TAG, "onMessage() test isNullOrEmpty")
        } else {
            // Binary frames are decoded as UTF-8 and take the same parse path as text frames.
            pushScope.launch(block = { parseEvent(String(bytes.toByteArray(), Charsets.UTF_8)) })
        }
        MethodTracer.o(77974)
    }

    /**
     * T here is a Result, so failures are wrapped in a success value and never thrown into the
     * suspended caller. The catch covers two resumers that both pass the isActive check.
     */
    internal fun <T> CancellableContinuation<T>.sendMsgAndCallbackInternalResume(result: T) {
        MethodTracer.i(77982)
        if (isActive) {
            try {
                resumeWith(Result.success(result))
            } catch (e: Exception) {
                LogUtils.error("PushRespParser", "failed to resume, maybe already resumed", e)
            }
        }
        MethodTracer.o(77982)
    }

    suspend fun bindAlias(alias: List<String>): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77959)
        LogUtils.info(TAG, "bindAlias($appId), url=$url, alias=$alias")
        // The list is spread into the request builder's vararg parameter.
        val req = makeAliasReq(*alias.toTypedArray())
        val ret = sendMsgAndCallback<Any>(req)
        MethodTracer.o(77959)
        return ret
    }

    suspend fun bindDevice(): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77958)
        // Timestamps surround the bind round trip and are combined with the server's st0 and st1
        // to estimate offsetTime.
        CT0 = SystemClock.elapsedRealtime()
        val ret = sendMsgAndCallback<Any>(makeBindDeviceReq(appId, deviceId, hostApp))
        ret.onSuccess {
            CT1 = SystemClock.elapsedRealtime()
            it.delay?.let { delay ->
                offsetTime = DelayUtils.calculateOffsetTime(CT0, CT1, delay.st0, delay.st1)
            }
            val code = it.status ?: 0
            PushRds.postBindDevice(appId, hostApp, deviceId, code, code, it.msg)
        }
        ret.exceptionOrNull()?.also {
            // On failure getOrNull is null, so the reported status is -1.
            val code = ret.getOrNull()?.status ?: -1
            PushRds.postBindDevice(appId, hostApp, deviceId, code, code, it.message)
        }
        MethodTracer.o(77958)
        return ret
    }

    suspend fun cleanAlias(): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77960)
        LogUtils.info(TAG, "cleanAlias($appId), url=$url")
        val ret = sendMsgAndCallback<Any>(makeUnSetAliasReq())
        MethodTracer.o(77960)
        return ret
    }

    /**
     * Teardown runs before the socket is closed, so pending requests fail with this code;
     * webSocket is cleared afterwards, so later sends fail at once with -2.
     */
    fun disConnect(code: Int, errMsg: String? = null) {
        MethodTracer.i(77969)
        cancelHeartBeatAndClearData(code)
        webSocket?.close(code, errMsg ?: "disconnect socket")
        webSocket = null
        hearBeatTime = 0
        LogUtils.warn(TAG, "disConnect() appId=$appId, url=$url, code=$code")
        MethodTracer.o(77969)
    }

    suspend fun subscribeTopic(topics: List<String>): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77962)
        LogUtils.info(TAG, "subscribeTopic($appId), url=$url, topics=$topics")
        // Up to three attempts, 5 seconds apart: if attempts 0 and 1 fail, attempt 2's result is
        // returned whether it succeeded or not.
        repeat(3) { count ->
            if (connStatus > 3) {
                val ret = Result.failure<PushServiceResponse<Any>>(PushException.Disconnected("subscribeTopic failed!"))
                MethodTracer.o(77962)
                return ret
            }
            val req = makeSubscribeTopicReq(topics)
            val ret = sendMsgAndCallback<Any>(req)
            if (ret.isSuccess) {
                MethodTracer.o(77962)
                return ret
            }
            if (count >= 2) {
                MethodTracer.o(77962)
                return ret
            }
            delay(5000)
        }
        val ret = Result.failure<PushServiceResponse<Any>>(PushException.Timeout("subscribeTopic timed out!"))
        MethodTracer.o(77962)
        return ret
    }

    /**
     * Runs on Dispatchers.Default and sends the current foreground or background state plus any
     * doze states as one comma-joined string; a failure is only logged.
     */
    suspend fun syncClientState() {
        MethodTracer.i(77964)
        withContext(Dispatchers.Default) {
            MethodTracer.i(77556)
            val senderWs = webSocket
            // With no socket, nothing is sent or reported beyond this warning.
            if (senderWs == null) {
                LogUtils.warn(TAG, "try syncClientState but conn is null")
                MethodTracer.o(77556)
                return@withContext
            }
            val list = ArrayList(bgState)
            // Exactly one of the foreground or background states is always added; the doze states
            // are optional and can appear together.
            list.add(if (isForeground()) ClientState.FOREGROUND.state else ClientState.BACKGROUND.state)
            if (isDozeMode()) {
                list.add(ClientState.DEEP_DOZE.state)
            }
            if (isLightDozeMode()) {
                list.add(ClientState.LIGHT_DOZE.state)
            }
            val dataReq = PushServiceRequest(
                service = ServiceType.ClientState.value,
                data = ReqClientStateData(list.joinToString(",")),
            )
            LogUtils.info(TAG, "syncClientState() appId=$appId, url=$url, clientDataReq=$dataReq")
            val ret = sendMsgAndCallback<Any>(dataReq)
            if (ret.isSuccess) {
                LogUtils.info(TAG, "syncClientState success")
            } else {
                LogUtils.warn(TAG, "syncClientState failed\n${ret.exceptionOrNull()?.stackTraceToString() ?: "null exception"}")
            }
            MethodTracer.o(77556)
        }
        MethodTracer.o(77964)
    }

    override fun toString(): String {
        MethodTracer.i(77981)
        val s = "WSConnection(url='$url', appId='$appId', deviceId='$deviceId', connCost=$connCost)"
        MethodTracer.o(77981)
        return s
    }

    suspend fun unsubscribeTopic(topics: List<String>): Result<PushServiceResponse<Any>> {
        MethodTracer.i(77963)
        LogUtils.info(TAG, "unsubscribeTopic($appId), url=$url, topics=$topics")
        val req = makeUnsubscribeTopicReq(topics)
        val ret = sendMsgAndCallback<Any>(req)
        MethodTracer.o(77963)
        return ret
    }

    @JvmInline
    internal value class Seq(val seq: Long)

    companion object {

        internal var TAG = "$tag:WSConnection"
        const val HEART_BEAT_TIMEOUT = 10 * 1000L // 默认10秒
        /**
         * These values are stored in and compared with connStatus.
         */
        const val SOCKET_STATUS_START = 1 //开始连接

        const val SOCKET_STATUS_SUCC = 2 //连接成功
        const val SOCKET_STATUS_FAIL = 3 //连接失败
        const val SOCKET_STATUS_ERROR_DIS = 4 //异常断开
        const val SOCKET_STATUS_CANCEL = 5 //取消重新连接
        /**
         * Held in the companion, so every WSConnection shares it; a msgId recorded by one
         * connection counts as already received on all the others.
         */
        internal val waitingAckMsg = ConcurrentHashMap<String, Long>()
        /**
         * Skips any field named payload in any class, which is why didReceivePush decodes payload
         * separately.
         */
        private val pushGson: Gson = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    MethodTracer.i(76220)
                    return (f.name == "payload").also {
                        MethodTracer.o(76220)
                    }
                }
            })
            .create()
    }

    /**
     * The Boolean argument is ignored; each foreground change launches a new client state sync.
     * The lambda is stored in a field so the same instance can be removed later.
     */
    private val syncClientStateBlock: (Boolean) -> Unit = {
        pushScope.launch { syncClientState() }
    }

    private val dozeWatcher: (DozeState) -> Unit = {
        pushScope.launch { syncClientState() }
    }

    /**
     * Placed after the watcher properties because Kotlin runs initializers in declaration order;
     * placed earlier, the watchers would still be null when registered.
     */
    init {
        addForegroundWatcher(syncClientStateBlock)
        addDozeWatcher(dozeWatcher)
    }
}
