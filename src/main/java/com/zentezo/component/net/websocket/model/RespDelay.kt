package com.zentezo.component.net.websocket.model

/**
 * 同步时钟返回结果
 */
data class RespDelay(
    /**
     * 客户端发送时间戳
     */
    var st0: Long,
    /**
     * 服务器端接收时间戳
     */
    var st1: Long
)
