/*
 * Subscribe request, defaulting service to "subscribe" and type to "req".
 */
package com.zentezo.component.net.websocket.model

data class SubscribeTopicReq(
    var service: String = "subscribe",
    var type: String = "req",
    var seq: Long = 0.toLong(),
    var data: TopicData?,
)
