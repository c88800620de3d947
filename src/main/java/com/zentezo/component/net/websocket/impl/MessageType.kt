package com.zentezo.component.net.websocket.impl

import org.json.JSONObject

/**
 * Kinds of message the push server sends. Replies to requests name their "service"; server-initiated
 * messages (pong, push) name their "type".
 */
sealed class MessageType {
    object PongType : MessageType()
    object PushDataType : MessageType()
    object DeviceType : MessageType()
    object BindAliasType : MessageType()
    object UnbindAliasType : MessageType()
    object SubscribeTopicType : MessageType()
    object UnsubscribeTopicType : MessageType()
    object PushRespType : MessageType()
    object PushAckType : MessageType()

    override fun toString(): String = javaClass.simpleName

    companion object {
        /**
         * The kind of the message in [content], or null when it is none of the known kinds.
         * Malformed JSON throws, and the caller logs it.
         */
        fun of(content: String): MessageType? {
            val obj = JSONObject(content)
            if (obj.has("service")) {
                return when (obj.getString("service")) {
                    "regDevice" -> DeviceType
                    "setAlias" -> BindAliasType
                    "unsetAlias" -> UnbindAliasType
                    "subscribe" -> SubscribeTopicType
                    "unsubscribe" -> UnsubscribeTopicType
                    "ack" -> PushAckType
                    "clientState" -> PushRespType
                    else -> null
                }
            }
            return when (obj.optString("type")) {
                "pong" -> PongType
                "push" -> PushDataType
                else -> null
            }
        }
    }
}
