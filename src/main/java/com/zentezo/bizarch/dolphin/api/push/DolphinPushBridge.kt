/*
 * Receives push messages in the main process, decodes each payload into a DolphinPushBridgeModel
 * and passes it, with its topic, to the handler given to configure. configure creates the push
 * client once and attaches the observer. registerTopic and unregisterTopic keep a topic-to-context
 * map and subscribe through that client. For each push, the topic's context supplies trace IDs, so
 * every log line is written once per trace ID, or once without one. Decoding tries the radar
 * format on the header-stripped bytes, then on the raw bytes, then legacy JSON. Any step that
 * fails logs and drops the push.
 */
package com.zentezo.bizarch.dolphin.api.push

import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.api.polling.DolphinRadarPushDecoder
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.isMainProcess
import com.zentezo.component.itnet.push.ITNetPush
import com.zentezo.component.itnet.push.push
import com.zentezo.component.itnet.push.model.PushData
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import org.json.JSONObject

object DolphinPushBridge {

    private const val TAG = "DolphinPushBridge"

    /**
     * Holds the decoded model, which decode path produced it ("radar_body", "radar_raw" or
     * "legacy_json"), and whether the transport header matched; the last two are only written to
     * the success log.
     */
    private data class DecodeResult(
        val model: DolphinPushBridgeModel,
        val source: String,
        val hasTransportHeader: Boolean
    )

    /**
     * Written inside the synchronized configure but read without a lock by subscribeTopic and
     * unsubscribeTopic, so volatile makes the stored client visible to other threads.
     */
    @Volatile
    private var pushClient: ITNetPush? = null
    /**
     * A non-null value marks configure as done; any later configure call returns early, even one
     * with a different appID.
     */
    private var appID: String? = null
    /**
     * Routing table keyed by topic, read and written only while holding lock; registering the same
     * topic again replaces the earlier context.
     */
    private val topicContexts = mutableMapOf<String, DolphinPushTopicContext>()
    private val lock = Any()

    /**
     * Locks the object, so two concurrent first calls cannot both pass the appID check and attach
     * two observers.
     */
    @Synchronized
    fun configure(
        appID: String,
        messageHandler: ((DolphinPushBridgeModel, String?) -> Unit)?
    ) {
        // Other processes return without a client, so pushClient stays null and later subscribe or
        // unsubscribe calls only log a skip.
        if (!isMainProcess(ApplicationUtils.context)) return
        if (this.appID != null) {
            DLog.i(
                TAG,
                DLog.format(
                    message = "configure push bridge skipped",
                    metadata = mapOf(
                        "appID" to appID,
                        "configuredAppID" to this.appID,
                        "reason" to "already_configured"
                    )
                )
            )
            return
        }

        val itNet = ITNet.get(appID)
        // The observer turns a null key into an empty string; the messageHandler captured here is
        // the one invoked for every push from this client.
        val client = itNet
            .push()
            .apply {
                addPushObserver { key, pushData ->
                    dispatchPush(messageHandler, key.orEmpty(), pushData)
                }
            }
        DLog.i(
            TAG,
            DLog.format(
                message = "register push observer succeeded",
                metadata = mapOf("appID" to appID)
            )
        )
        // The client is stored only after its observer is attached, so any topic subscribed
        // through it already delivers to the handler.
        pushClient = client
        this.appID = appID
        DLog.i(
            TAG,
            DLog.format(
                message = "connect push started",
                metadata = mapOf("appID" to appID)
            )
        )
    }

    /**
     * 将 topic 上下文注册到本地路由表，并向推送基础设施订阅 topic。
     *
     * @param topic 推送 topic。
     * @param context topic 对应的业务上下文。
     */
    fun registerTopic(topic: String, context: DolphinPushTopicContext) {
        // The context is stored before subscribing, so a push that arrives right after
        // subscription already finds its trace IDs.
        synchronized(lock) {
            topicContexts[topic] = context
        }

        val traceIDs = context.getTraceIDs()
        if (traceIDs.isEmpty()) {
            DLog.d(
                TAG,
                DLog.format(
                    traceID = null,
                    message = "subscribe push topic",
                    metadata = mapOf("topic" to topic)
                )
            )
        } else {
            traceIDs.forEach { traceId ->
                DLog.d(
                    TAG,
                    DLog.format(
                        traceID = traceId,
                        message = "subscribe push topic",
                        metadata = mapOf("topic" to topic)
                    )
                )
            }
        }
        // Runs outside the lock; if configure has not yet run, only a skip is logged, and
        // configure does not subscribe stored topics later.
        subscribeTopic(topic)
    }

    /**
     * 向推送基础设施取消 topic 订阅，并从本地路由表移除上下文。
     *
     * @param topic 推送 topic。
     * @param context topic 对应的业务上下文。
     */
    fun unregisterTopic(topic: String, context: DolphinPushTopicContext) {
        val traceIDs = context.getTraceIDs()
        if (traceIDs.isEmpty()) {
            DLog.d(
                TAG,
                DLog.format(
                    traceID = null,
                    message = "unsubscribe push topic",
                    metadata = mapOf("topic" to topic)
                )
            )
        } else {
            traceIDs.forEach { traceId ->
                DLog.d(
                    TAG,
                    DLog.format(
                        traceID = traceId,
                        message = "unsubscribe push topic",
                        metadata = mapOf("topic" to topic)
                    )
                )
            }
        }
        // Unsubscribes before removing the context, so a push delivered meanwhile can still be
        // logged under its trace IDs.
        unsubscribeTopic(topic)
        synchronized(lock) {
            // Removes by topic alone; the given context is not compared with the stored one and
            // only supplies trace IDs for the logs above.
            topicContexts.remove(topic)
        }
    }

    /**
     * 调度收到的推送数据并解析推送类型。
     *
     * @param onPush 解析完成后的业务回调。
     * @param key 推送通道 key。
     * @param pushData 推送数据。
     */
    private fun dispatchPush(
        onPush: ((DolphinPushBridgeModel, String?) -> Unit)?,
        key: String,
        pushData: PushData?
    ) {
        // The channel key is not used further; only the push data and callback go on to
        // handlePush.
        handlePush(pushData, onPush)
    }

    /**
     * 解析推送数据并将结果透传给业务回调。
     *
     * @param pushData 推送数据。
     * @param messageHandler 业务回调。
     */
    private fun handlePush(
        pushData: PushData?,
        messageHandler: ((DolphinPushBridgeModel, String?) -> Unit)?
    ) {
        // A null topic leads findTopicContext to return null, so traceIDs is empty and every log
        // below is written once without a trace ID.
        val topic = pushData?.data?.topic
        val traceIDs = findTopicContext(topic)?.getTraceIDs().orEmpty()
        // A push with no data cannot be routed, so it is logged as tran_data_null and dropped.
        val tranData = pushData?.data ?: run {
            if (traceIDs.isEmpty()) {
                DLog.e(
                    TAG,
                    DLog.format(
                        traceID = null,
                        message = "handle push data failed",
                        metadata = mapOf("topic" to topic, "reason" to "tran_data_null")
                    )
                )
            } else {
                traceIDs.forEach { traceId ->
                    DLog.e(
                        TAG,
                        DLog.format(
                            traceID = traceId,
                            message = "handle push data failed",
                            metadata = mapOf("topic" to topic, "reason" to "tran_data_null")
                        )
                    )
                }
            }
            return
        }
        // Data without a payload is logged as payload_null and dropped before any decoding.
        val content = tranData.payload ?: run {
            if (traceIDs.isEmpty()) {
                DLog.e(
                    TAG,
                    DLog.format(
                        traceID = null,
                        message = "handle push data failed",
                        metadata = mapOf("topic" to topic, "reason" to "payload_null")
                    )
                )
            } else {
                traceIDs.forEach { traceId ->
                    DLog.e(
                        TAG,
                        DLog.format(
                            traceID = traceId,
                            message = "handle push data failed",
                            metadata = mapOf("topic" to topic, "reason" to "payload_null")
                        )
                    )
                }
            }
            return
        }
        // A null result means none of the three decode paths matched; the payload length is logged
        // to help match the failed message.
        val decodeResult = decodePayload(content) ?: run {
            if (traceIDs.isEmpty()) {
                DLog.d(
                    TAG,
                    DLog.format(
                        traceID = null,
                        message = "decode push payload failed",
                        metadata = mapOf("topic" to topic, "payloadLength" to content.size)
                    )
                )
            } else {
                traceIDs.forEach { traceId ->
                    DLog.d(
                        TAG,
                        DLog.format(
                            traceID = traceId,
                            message = "decode push payload failed",
                            metadata = mapOf("topic" to topic, "payloadLength" to content.size)
                        )
                    )
                }
            }
            return
        }
        val model = decodeResult.model
        if (traceIDs.isEmpty()) {
            DLog.d(
                TAG,
                DLog.format(
                    traceID = null,
                    message = "decode push payload succeeded",
                    metadata = mapOf(
                        "pushTraceID" to model.traceID,
                        "topic" to topic,
                        "payloadLength" to content.size,
                        "pushType" to model.pushType,
                        "bizID" to model.bizID,
                        "sceneID" to model.sceneID,
                        "dataVersion" to model.dataVersion,
                        "decodeSource" to decodeResult.source,
                        "hasTransportHeader" to decodeResult.hasTransportHeader
                    )
                )
            )
        } else {
            traceIDs.forEach { traceId ->
                DLog.d(
                    TAG,
                    DLog.format(
                        traceID = traceId,
                        message = "decode push payload succeeded",
                        metadata = mapOf(
                            "pushTraceID" to model.traceID,
                            "topic" to topic,
                            "payloadLength" to content.size,
                            "pushType" to model.pushType,
                            "bizID" to model.bizID,
                            "sceneID" to model.sceneID,
                            "dataVersion" to model.dataVersion,
                            "decodeSource" to decodeResult.source,
                            "hasTransportHeader" to decodeResult.hasTransportHeader
                        )
                    )
                )
            }
        }

        // With no handler, a decoded push is only logged.
        messageHandler?.let {
            // Any Throwable from the handler is caught and logged with the model's fields, so it
            // never leaves the push observer.
            try {
                it.invoke(model, topic)
            } catch (callbackException: Throwable) {
                if (traceIDs.isEmpty()) {
                    DLog.e(
                        TAG,
                        DLog.format(
                            traceID = null,
                            message = "handle push message failed",
                            metadata = mapOf(
                                "pushTraceID" to model.traceID,
                                "topic" to topic,
                                "pushType" to model.pushType,
                                "bizID" to model.bizID,
                                "sceneID" to model.sceneID,
                                "dataVersion" to model.dataVersion,
                                "error" to callbackException.message
                            )
                        ),
                        callbackException
                    )
                } else {
                    traceIDs.forEach { traceId ->
                        DLog.e(
                            TAG,
                            DLog.format(
                                traceID = traceId,
                                message = "handle push message failed",
                                metadata = mapOf(
                                    "pushTraceID" to model.traceID,
                                    "topic" to topic,
                                    "pushType" to model.pushType,
                                    "bizID" to model.bizID,
                                    "sceneID" to model.sceneID,
                                    "dataVersion" to model.dataVersion,
                                    "error" to callbackException.message
                                )
                            ),
                            callbackException
                        )
                    }
                }
            }
        }
    }

    /**
     * 按雷达协议优先解码推送 payload，并兼容历史 JSON 对象路由。
     *
     * @param payload 推送载荷。
     * @return 返回解码结果；无法识别时返回 `null`。
     */
    private fun decodePayload(payload: ByteArray): DecodeResult? {
        // Returns the same array when no header matches and a new copy when it does.
        val strippedPayload = stripTransportHeader(payload)
        // Identity comparison, not content comparison: the header matched only if
        // stripTransportHeader returned a different array.
        val hasTransportHeader = strippedPayload !== payload
        // The stripped body is tried first; with no header it is the raw payload itself.
        DolphinRadarPushDecoder.decode(strippedPayload)?.let { pushModel ->
            return DecodeResult(
                model = pushModel,
                source = "radar_body",
                hasTransportHeader = hasTransportHeader
            )
        }
        // Retries on the full bytes, so a payload whose bytes at index 7 and 8 happen to read
        // 0x6000 but carry no header still decodes; with no header this decodes the same array a
        // second time.
        DolphinRadarPushDecoder.decode(payload)?.let { pushModel ->
            return DecodeResult(
                model = pushModel,
                source = "radar_raw",
                hasTransportHeader = hasTransportHeader
            )
        }

        // A strict decoder throws on malformed bytes instead of inserting replacement characters,
        // so binary payloads end as null here instead of reaching the JSON parser.
        val payloadText = runCatching {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(payload))
                .toString()
        }.getOrNull() ?: return null
        // Legacy JSON is parsed from the full payload, not the stripped body.
        val legacyModel = parseLegacyModel(payloadText)
        if (legacyModel != null) {
            return DecodeResult(
                model = legacyModel,
                source = "legacy_json",
                hasTransportHeader = hasTransportHeader
            )
        }
        return null
    }

    /**
     * 去除推送包 9 字节透传头。
     *
     * @param payload 原始推送载荷。
     * @return 返回去除透传头后的载荷；不匹配时返回原载荷。
     */
    private fun stripTransportHeader(payload: ByteArray): ByteArray {
        // Fewer than 9 bytes cannot hold the header, so the input comes back unchanged.
        if (payload.size < 9) {
            return payload
        }
        // 第 8、9 字节为 0x60 0x00 时视为带透传头
        val packetType =
            ((payload[7].toInt() and 0xFF) shl 8) or
                (payload[8].toInt() and 0xFF)
        // Builds a big-endian 16-bit value from the bytes at index 7 and 8; the 0xFF masks stop
        // sign extension, so the bytes 0x60, 0x00 give exactly 0x6000.
        if (packetType != 0x6000) {
            return payload
        }
        // Keeps everything from index 9 on; a 9-byte payload with the header yields an empty
        // array.
        return payload.copyOfRange(9, payload.size)
    }

    /**
     * 解析旧版 JSON 对象并提取路由字段。
     *
     * @param json 原始 JSON 文本。
     * @return 返回兼容模型；无法得到 sceneID 或解析失败时返回 `null`。
     */
    private fun parseLegacyModel(json: String): DolphinPushBridgeModel? {
        return runCatching {
            // Text that is not a JSON object makes the constructor throw, and runCatching turns
            // that into a null result.
            val jsonObject = JSONObject(json)
            // optString gives "" for a missing key, so the fallback order is sceneID, then
            // bizType, then sceneID inside contentJson; for example {"bizType":"a"} gives sceneId
            // "a". A null from extractSceneId returns null from the whole method.
            val sceneId = jsonObject.optString("sceneID").ifEmpty {
                jsonObject.optString("bizType")
            }.ifEmpty {
                extractSceneId(jsonObject)
            } ?: return null
            // Legacy messages always get pushType 1; a missing dataVersion or maxDelayRequestTime
            // becomes 0, and an empty traceID becomes null.
            DolphinPushBridgeModel(
                pushType = 1,
                dataVersion = jsonObject.optLong("dataVersion", 0L),
                traceID = jsonObject.optString("traceID").takeIf { it.isNotEmpty() },
                bizID = jsonObject.optString("bizID").takeIf { it.isNotEmpty() }
                    ?: extractBizId(jsonObject),
                sceneID = sceneId,
                maxDelayRequestTime = jsonObject.optInt("maxDelayRequestTime", 0)
            )
        }.getOrNull()
    }

    /**
     * contentJson is a string field holding JSON text; a missing field, unparsable text or an
     * empty nested sceneID all give null.
     */
    private fun extractSceneId(jsonObject: JSONObject): String? {
        val contentJson = jsonObject.optString("contentJson").takeIf { it.isNotEmpty() }
            ?: return null
        return runCatching {
            JSONObject(contentJson)
        }.getOrNull()?.let {
            it.optString("sceneID").takeIf { value -> value.isNotEmpty() }
        }
    }

    /**
     * Nested text comes from contentJson if it is non-empty, otherwise from data; when contentJson
     * exists but lacks a bizID, data is not checked.
     */
    private fun extractBizId(jsonObject: JSONObject): String? {
        val nestedJson = jsonObject.optString("contentJson").takeIf { it.isNotEmpty() }
            ?: jsonObject.optString("data").takeIf { it.isNotEmpty() }
        val contentJson = nestedJson ?: return null
        return runCatching {
            JSONObject(contentJson)
        }.getOrNull()?.let {
            // Accepts both spellings, bizID first; for example {"bizId":"7"} gives "7".
            it.optString("bizID").takeIf { value -> value.isNotEmpty() }
                ?: it.optString("bizId").takeIf { value -> value.isNotEmpty() }
        }
    }

    /**
     * 根据 topic 查询本地路由表中的业务上下文。
     */
    private fun findTopicContext(topic: String?): DolphinPushTopicContext? {
        // Null or empty topics skip the lock and never match, so such pushes are logged without
        // trace IDs.
        if (topic.isNullOrEmpty()) return null
        return synchronized(lock) {
            topicContexts[topic]
        }
    }

    /**
     * 通过推送客户端订阅 topic；客户端未初始化时仅记录日志。
     *
     * @param topic 需要订阅的推送 topic。
     */
    private fun subscribeTopic(topic: String) {
        // Before configure, or outside the main process, the client is null and the topic is not
        // subscribed.
        val client = pushClient ?: run {
            DLog.d(
                TAG,
                DLog.format(
                    message = "subscribe push topic skipped",
                    metadata = mapOf("topic" to topic, "reason" to "push_bridge_null")
                )
            )
            return
        }
        client.subscribeTopic(topic)
    }

    /**
     * 通过推送客户端取消订阅 topic；客户端未初始化时仅记录日志。
     *
     * @param topic 需要取消订阅的推送 topic。
     */
    private fun unsubscribeTopic(topic: String) {
        // With no client, nothing is unsubscribed; unregisterTopic still removes the local
        // context.
        val client = pushClient ?: run {
            DLog.d(
                TAG,
                DLog.format(
                    message = "unsubscribe push topic skipped",
                    metadata = mapOf("topic" to topic, "reason" to "push_bridge_null")
                )
            )
            return
        }
        client.unsubscribeTopic(topic)
    }
}
