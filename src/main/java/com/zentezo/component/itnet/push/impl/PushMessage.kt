/*
 * Holds one push message; status is fixed at construction, while every other field stays mutable.
 */
package com.zentezo.component.itnet.push.impl

/**
 * 推送消息实体
 */
class PushMessage(

        var seq: Long = 0,
        val status: Int,
        var msg: String? = null

) {
    var data: Any? = null

    internal var service: ServiceType? = null

}
