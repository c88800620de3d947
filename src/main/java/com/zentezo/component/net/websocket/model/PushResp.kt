/*
 * Mutable response record whose fields start as an empty service, type "resp", seq 0, status -1
 * and a null msg.
 */
package com.zentezo.component.net.websocket.model

class PushResp {
    /**
     * 业务名称
     */
    var service = ""
        set(value) {
            field = value
        }

    /**
     * 消息类型
     */
    var type = "resp"
        set(value) {
            field = value
        }

    /**
     * 序列号
     */
    var seq: Long = 0

    /**
     * 状态码
     */
    var status = -1

    /**
     * 消息
     */
    var msg: String? = null
}
