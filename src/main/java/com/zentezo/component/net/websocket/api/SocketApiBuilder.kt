/*
 * Serializes outgoing websocket requests to JSON strings: each builder wraps its arguments and seq
 * in a request model and hands it to one shared Gson instance. The builders hold no state, so the
 * order of calls does not matter.
 */
package com.zentezo.component.net.websocket.api

import com.google.gson.Gson
import com.zentezo.component.net.websocket.model.AliasData
import com.zentezo.component.net.websocket.model.DeviceData
import com.zentezo.component.net.websocket.model.Ping
import com.zentezo.component.net.websocket.model.ReqAlias
import com.zentezo.component.net.websocket.model.ReqDevice
import com.zentezo.component.net.websocket.model.SubscribeTopicReq
import com.zentezo.component.net.websocket.model.TopicData
import com.zentezo.component.net.websocket.model.UnsubscribeReq

object SocketApiBuilder {

    /**
     * Created on first use, with synchronized lazy initialization, and reused by every builder.
     */
    val gson: Gson by lazy {
        Gson()
    }

    fun buildAliasRequest(seq: Long, alias: Array<String>): String {
        return gson.toJson(ReqAlias(seq = seq, data = AliasData(alias)))
    }

    fun buildUnsetAliasRequest(seq: Long): String {
        // Sets service to "unsetAlias". The alias field is null, and Gson leaves out null fields
        // by default.
        return gson.toJson(ReqAlias(service = "unsetAlias", data = AliasData(null), seq = seq))
    }

    fun buildPingRequest(seq: Long): String {
        return gson.toJson(Ping(seq = seq))
    }

    fun buildDeviceRequest(
        seq: Long,
        appId: String,
        deviceId: String,
        hostApp: String
    ): String {
            return gson.toJson(
                ReqDevice(
                    seq = seq,
                    data = DeviceData(
                        appId,
                        deviceId,
                        hostApp
                    )
                )
            )
    }

    fun buildSubscribeRequest(seq: Long, topics: List<String>): String {
        return gson.toJson(SubscribeTopicReq(seq = seq,
            data = TopicData(topics)
        ))
    }

    fun buildUnsubscribeRequest(seq: Long, topics: List<String>): String {
        // Builds the same payload as the subscribe request; only the model type differs.
        val req = UnsubscribeReq(seq = seq, data = TopicData(topics))
        return gson.toJson(req)
    }

    fun buildAckRequest(seq: Long, ackData: Map<String, Any>): String {
        // Uses a plain map instead of a model. Gson writes its entries as JSON object members,
        // with ackData nested under "data".
        return gson.toJson(mapOf(
            "service" to "ack",
            "type" to "req",
            "seq" to seq,
            "data" to ackData
        ))
    }
}
