/*
 * Record of one client send timestamp, ct0, that ReqDevice fills in by default.
 */
package com.zentezo.component.net.websocket.model

data class ReqDelay(
    /**
     *  客户端发送时间戳
     */
    var ct0: Long
)
