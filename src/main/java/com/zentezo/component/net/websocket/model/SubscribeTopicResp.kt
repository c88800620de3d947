/*
 * Subscribe response, defaulting service to "subscribe" and type to "resp".
 */
package com.zentezo.component.net.websocket.model

data class SubscribeTopicResp(
    var service: String = "subscribe",
    var type: String = "resp",
    var status: Int,
    var seq: Long = 0.toLong(),
    var msg: String?,
)
