/*
 * Turns websocket text frames into results and notifications. parseMsgType classifies a frame by
 * its "service" or "type" key, after which the matching parser reads the device-registration,
 * alias-set or alias-clear reply with Gson, or a push with JSONObject. The parsers then notify
 * connection observers, callbacks and stats. A registration reply that arrives on reconnect with
 * aliases stores them and sets the alias-on-connect flag, and parseSetAliAsMsgAndBack reads that
 * flag to decide whether the alias reply completes the connection or answers a caller. A parsed
 * push can be handed to parseLongPushMsgAndBack, which streams its payload to push observers as a
 * head slice and then body slices of up to 512 KiB.
 */
package com.zentezo.component.net.websocket.impl

import android.os.SystemClock
import android.util.Base64
import com.google.gson.Gson
import com.zentezo.component.net.websocket.model.ConnInfo
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.model.RespAlias
import com.zentezo.component.net.websocket.model.RespDevice
import com.zentezo.component.net.websocket.model.SliceData
import com.zentezo.component.net.websocket.utils.SocketUtil
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString
import org.json.JSONObject

/**
 * Holds no state of its own: every parser reads and updates the SocketContext passed in, and the
 * single Gson instance lives in the companion object.
 */
class SocketMessage {
    /**
     * Returns true only when the reply parses and its status is 0. On a reconnect with a non-empty
     * alias set, the connected notice is withheld; the aliases and the alias-on-connect flag are
     * stored so the later alias reply reports the connection instead.
     */
    fun parseRegDeviceMsgAndBack(
        context: SocketContext?,
        content: String?,
        alias: Set<String>?,
        connectListenerMap: Map<String, List<ConnStatusObserverHandle>?>
    ): Boolean {
        // Stamped before parsing, so parse time is not counted in the request/response span that
        // calculateOffsetTime uses.
        context?.updateResponseTime(SystemClock.elapsedRealtime())
        val appId = context?.appId
        val url = context?.url
        var data: RespDevice? = null
        try {
            // A parse exception or a null result leaves data null, which takes the failure branch
            // below with code -1.
            data = getGson().fromJson(content, RespDevice::class.java)
            LogUtils.debug(
                TAG,
                "parseRegDeviceMsgAndBack: st1=${data?.delay?.st1}, " +
                    "st0=${data?.delay?.st0}, st1=${data?.delay?.st1}"
            )
        } catch (e: Exception) {
            LogUtils.error(
                TAG,
                "parse reg device msg error: appId=$appId,url=$url," +
                    " error=${e.message}" + ",content:$content"
            )
        }
        if (data != null && data.status == 0) {
            LogUtils.info(
                TAG,
                "reg device success（绑定设备成功）:" +
                    " appId=$appId,url=$url,data=$data, isReConnect=${context?.isReConnect}"
            )
            if (context != null && context.isReConnect && !alias.isNullOrEmpty()) {
                context.updateAliases(alias)
                context.setAliasOnConnect(true)
            } else {
                connectListenerMap[appId]?.forEach {
                    it.onConnStatus(appId, ConnInfo.makeConnectedConnInfo())
                }
            }
            // Runs only on success, after observers have been told, so the offset is updated from
            // this reply's server times.
            calculateOffsetTime(context, data)
            return true
        } else {
            LogUtils.error(
                TAG,
                "reg device fail: appId=$appId,url=$url,data=$content, isReConnect=${context?.isReConnect}"
            )
            // Observers are notified before the context's error handling runs; an unparsable reply
            // reports status -1 and a null message.
            connectListenerMap[appId]?.forEach {
                it.onConnStatus(
                    appId,
                    ConnInfo.makeDisConnectConnInfo(
                        data?.status ?: -1,
                        data?.msg,
                    )
                )
            }
            context?.handleError(3001)
            return false
        }
    }

    /**
     * Does nothing when the context, the reply or its delay block is null. Otherwise it passes the
     * stored request and response times with the server's st0 and st1 to
     * SocketUtil.calculateDiffTime and stores the result on the context.
     */
    private fun calculateOffsetTime(context: SocketContext?, data: RespDevice?) {
        if (context != null && data != null) {
            val deviceDelay = data.delay
            if (deviceDelay != null) {
                val offset = SocketUtil.calculateDiffTime(
                    context.requestTime,
                    context.responseTime,
                    deviceDelay.st0,
                    deviceDelay.st1
                )
                context.updateOffsetTime(offset)
            }
        }
    }

    /**
     * The alias-on-connect flag, set by parseRegDeviceMsgAndBack on reconnect, routes the outcome.
     * When it is set, the outcome goes to connection observers, and a failure also triggers the
     * context's error handling. When it is clear, the outcome goes to setAliasCallback. Stats are
     * posted in both cases, and this method does not clear the flag.
     */
    fun parseSetAliAsMsgAndBack(
        context: SocketContext?,
        content: String?,
        setAliasCallback: CallbackHandle?,
        connectListenerMap: Map<String, List<ConnStatusObserverHandle>?>
    ): Boolean {
        val appId = context?.appId
        val url = context?.url
        val data = try {
            getGson().fromJson(content, RespAlias::class.java)
        } catch (e: Exception) {
            LogUtils.error(
                TAG,
                "parse set alias msg error: " +
                    "appId=$appId,url=$url,error=${e.message}" +
                    ",content:$content"
            )
            null
        }
        return if (data != null && data.status == 0) {
            LogUtils.info(
                TAG,
                "set alias success（绑定别名成功） " +
                    "appId=$appId,url=$url,data=$data, isReConnect=${context?.isReConnect}"
            )
            if (context != null && context.isAliasOnConnect) {
                connectListenerMap[appId]?.forEach {
                    it.onConnStatus(appId, ConnInfo.makeConnectedConnInfo())
                }
            } else {
                setAliasCallback?.onSuccess(context?.appId)
            }
            // Success stats carry zero codes and an empty message; the alias list is sent as its
            // toString form, or null without a context.
            RDStatUtils.postSetAlias(appId.orEmpty(), context?.aliases?.toString(), 0, 0, "")
            true
        } else {
            LogUtils.error(
                TAG,
                "set alias error: appId=$appId,url=$url," +
                    "data=$content, isReConnect=${context?.isReConnect}"
            )
            if (context != null && context.isAliasOnConnect) {
                connectListenerMap[appId]?.forEach {
                    it.onConnStatus(
                        appId,
                        ConnInfo.makeDisConnectConnInfo(
                            data?.status ?: -1,
                            data?.msg
                        )
                    )
                }
                context.handleError(3001)
            } else {
                setAliasCallback?.onFail(context?.appId, data?.status ?: -1, data?.msg)
            }
            // The status is passed as both code arguments, and it is -1 when the reply could not
            // be parsed.
            RDStatUtils.postSetAlias(
                appId.orEmpty(),
                context?.aliases?.toString(),
                data?.status ?: -1,
                data?.status ?: -1,
                data?.msg
            )
            false
        }
    }

    /**
     * Has three outcomes. An unparsable reply fails the callback with -1 and the raw content, and
     * posts no stats. Status 0 succeeds. Any other status fails with the server's status and
     * message and posts stats.
     */
    fun parseCleanAliAsMsgAndBack(
        context: SocketContext?,
        content: String?,
        setUnAliasCallback: CallbackHandle?
    ): Boolean {
        val appId = context?.appId
        val url = context?.url
        val data = try {
            getGson().fromJson(content, RespAlias::class.java)
        } catch (e: Exception) {
            LogUtils.error(TAG, "parse clean alias msg appId=$appId,url=$url,error=${e.message}" + ",content:$content")
            null
        }
        return when {
            data == null -> {
                setUnAliasCallback?.onFail(context?.appId, -1, "clean Alias error: appId=$appId,url=$url,error:$content")
                false
            }
            data.status == 0 -> {
                LogUtils.info(
                    TAG,
                    "clear alias success（清除别名成功） appId=$appId,url=$url,data=$data"
                )
                setUnAliasCallback?.onSuccess(context?.appId)
                RDStatUtils.postClearAlias(context?.appId.orEmpty(), 0, 0, "")
                true
            }
            else -> {
                LogUtils.error(TAG, "clear alias error appId=$appId,url=$url,content:$content")
                setUnAliasCallback?.onFail(context?.appId, data.status, data.msg)
                RDStatUtils.postClearAlias(context?.appId.orEmpty(), data.status, data.status, data.msg)
                false
            }
        }
    }

    /**
     * Sends one head slice with seq, payloadId, total length, a local timestamp and the server
     * timestamp, then one body slice per SLICE_SIZE chunk. For example, a 1,200,000-byte payload
     * gives ceil(1,200,000 / 524,288) = 3 bodies of 524,288, 524,288 and 151,424 bytes. Their
     * position values are 524,288, 1,048,576 and 1,572,864, because each body carries start +
     * SLICE_SIZE even when that passes the length.
     */
    internal fun parseLongPushMsgAndBack(
        appId: String?,
        pushData: PushData,
        pushObserverListMap: Map<String, List<PushObserverHandle>>
    ) {
        LogUtils.info(TAG, "parse long push msg（分片发送数据 $appId）")
        try {
            // A push without data is dropped after logging, and no observer is told.
            if (pushData.data == null) {
                LogUtils.error(TAG, "parse long push msg error data is NULL")
                return
            }
            // Slicing runs on a background coroutine, so this method returns before any slice is
            // delivered. An exception thrown inside the coroutine is caught and logged there, as
            // the surrounding try cannot reach it.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                // Taken once, so the head and every body share the same local timestamp string.
                val timestamp = System.currentTimeMillis().toString()
                val tranData = pushData.data
                val data = tranData?.payload
                // A null payload throws here, and the inner catch only logs it, so observers get
                // neither head nor body.
                val length: Int = data!!.size
                synchronized(this) {
                    pushObserverListMap[appId]?.forEach {
                        it.onPush(
                            appId,
                            SliceData.makeHead(
                                tranData?.seq,
                                tranData?.payloadId,
                                length,
                                timestamp,
                                tranData?.timestamp
                            )
                        )
                    }
                    var startPosition = 0
                    // A zero-length payload gives a count of 0, so only the head slice is sent.
                    val count = Math.ceil(length.toDouble() / SLICE_SIZE).toInt()
                    // Full slices reuse this one array, so each onPush receives bytes that the
                    // next slice overwrites; an observer that keeps the data must copy it before
                    // returning.
                    val sliceBuffers = ByteArray(SLICE_SIZE)
                    for (i in 0 until count) {
                        val nextStartPosition = startPosition + SLICE_SIZE
                        // Because the test is >=, the last slice always gets a freshly sized
                        // array, even when it is exactly SLICE_SIZE long.
                        val buffer = if (nextStartPosition >= length) {
                            val remain = data.size - startPosition
                            val tmp = ByteArray(remain)
                            System.arraycopy(data, startPosition, tmp, 0, remain)
                            tmp
                        } else {
                            System.arraycopy(data, startPosition, sliceBuffers, 0, SLICE_SIZE)
                            sliceBuffers
                        }
                        pushObserverListMap[appId]?.forEach {
                            it.onPush(
                                appId,
                                SliceData.makeBody(
                                    buffer,
                                    nextStartPosition,
                                    timestamp
                                )
                            )
                        }
                        startPosition = nextStartPosition
                    }
                }
                } catch (e: Exception) {
                    LogUtils.error(TAG, e)
                }
            }
        } catch (e: Exception) {
            // Unlike failures inside the coroutine, a failure here is also reported to push
            // observers as an exception push.
            LogUtils.error(TAG, e)
            pushObserverListMap[appId]?.forEach {
                it.onPush(appId, PushData.makeExceptionPushData(e.message))
            }
        }
    }

    /**
     * Returns null after logging when the content is not JSON, lacks "type" or "data", or has a
     * payload that is not valid Base64. Optional fields that are absent or JSON null become null,
     * except timestamp, which becomes 0, and payloadId, which becomes an empty string.
     */
    fun parsePushMsgAndBack(context: SocketContext?, content: String?): PushData? {
        val appId = context?.appId
        val url = context?.url
        return try {
            val jsonObject = JSONObject(content)
            val type = jsonObject.getString("type")
            val dataObject = jsonObject.getJSONObject("data")
            val seq = if (dataObject.isNull("seq")) null else dataObject.optString("seq")
            val payloadId =
                if (dataObject.isNull("payloadId")) null else dataObject.optString("payloadId")
            val payload =
                if (dataObject.isNull("payload")) null else dataObject.optString("payload")
            val timestamp =
                if (dataObject.isNull("timestamp")) 0L else dataObject.optLong("timestamp")
            val deviceId =
                if (dataObject.isNull("deviceId")) null else dataObject.optString("deviceId")
            val alias =
                if (dataObject.isNull("alias")) null else dataObject.optString("alias")
            val topic = if (dataObject.isNull("topic")) null else dataObject.optString("topic")
            // The payload is decoded with NO_WRAP, so the data holds raw bytes for
            // parseLongPushMsgAndBack to slice.
            val tranData = PushData.TranDate().apply {
                this.payloadId = payloadId ?: ""
                // A null payload is left null, so a push without a payload is still delivered.
                this.payload = payload?.let { Base64.decode(it, Base64.NO_WRAP) }
                this.seq = seq
                this.timestamp = timestamp
                this.deviceId = deviceId
                this.alias = alias
                this.topic = topic
            }
            PushData().apply {
                this.data = tranData
                this.type = type
            }
        } catch (e: Exception) {
            LogUtils.error(TAG,
                "parse push msg error: appId=$appId,url=$url,error= ${e.message}" +
                    "," + "content:$content,")
            null
        }
    }

    companion object {

        private fun getGson(): Gson {
            return gsonLazy.value
        }

        /**
         * A "service" key is checked before "type", so {"service":"setAlias","type":"pong"} yields
         * SET_ALIAS. An unknown service, an unknown type, neither key, or unparsable content all
         * fall back to PUSH; only "ping" and "pong" map to PONG.
         */
        fun parseMsgType(content: String?): SocketMsgType {
            try {
                val json = JSONObject(content)
                if (json.has("service")) {
                    return when (json.getString("service")) {
                        "regDevice" -> {
                            SocketMsgType.REG_DEVICE
                        }
                        "setAlias" -> {
                            SocketMsgType.SET_ALIAS
                        }
                        "unsetAlias" -> {
                            SocketMsgType.SET_UNALIAS
                        }
                        "subscribe" -> {
                            SocketMsgType.SUBSCRIBE_TOPIC
                        }
                        "unsubscribe" -> {
                            SocketMsgType.UNSUBSCRIBE_TOPIC
                        }
                        else -> {
                            SocketMsgType.PUSH
                        }
                    }
                } else if (json.has("type")) {
                    return when (json.getString("type")) {
                        "ping", "pong" -> {
                            SocketMsgType.PONG
                        }
                        else -> {
                            SocketMsgType.PUSH
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "parseMsgType() Error:" + e.message)
            }
            return SocketMsgType.PUSH
        }

        // 说明一下，对于SDK而言，消息体全是字符串
        fun parseMsgType(content: ByteString?): SocketMsgType {
            return if (content != null) {
                parseMsgType(String(content.toByteArray()))
            } else SocketMsgType.UN_KNOW
        }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create only
         * one Gson.
         */
        private val gsonLazy: Lazy<Gson> = lazy { Gson() }

        /**
         * Equals 524,288 bytes per body slice.
         */
        const val SLICE_SIZE = 512 * 1024

        var TAG = TAGUtils.TAG_WEBSOCKET + ":SocketMessage"
    }
}
