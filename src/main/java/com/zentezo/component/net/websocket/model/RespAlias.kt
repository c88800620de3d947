/*
 * Response whose seq and data must be supplied; status defaults to -1 and msg to "unKnow", and
 * only data is read-only.
 */
package com.zentezo.component.net.websocket.model

data class RespAlias(
    /**
     * 业务
     */
    var service: String = "",
    /**
     * 消息类型
     */
    var type: String = "resp",
    /**
     * 序列号
     */
    var seq: Long,
    /**
     * 状态回执码
     */
    var status: Int = -1,

    /**
     * 异常消息
     */
    var msg: String = "unKnow",


    /**
     * 附加数据
     */
    val data: Any?
)
