/*
 * Request with service "setAlias", type "req" and a seq from TimeSource.now() for each instance;
 * data must be given, though it may be null.
 */
package com.zentezo.component.net.websocket.model

import util.TimeSource

data class ReqAlias(
    /**
     * 业务
     */
    var service: String = "setAlias",
    /**
     * 消息类型
     */
    var type: String = "req",
    /**
     * 序列号
     */
    var seq: Long = TimeSource.now(),

    /**
     * 别名
     */
    var data: AliasData?
)
