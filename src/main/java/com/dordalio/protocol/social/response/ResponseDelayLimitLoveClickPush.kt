/*
 * Models a push message with no fields, so every instance is interchangeable with any other.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

/**
 * 推送：延迟/限时喜欢触发
 */
class ResponseDelayLimitLoveClickPush : Struct {

    override fun equals(other: Any?): Boolean = (other is ResponseDelayLimitLoveClickPush)

    override fun hashCode(): Int {
        // Every instance gets the same hash, which keeps it consistent with equals accepting any
        // instance.
        return ResponseDelayLimitLoveClickPush::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseDelayLimitLoveClickPush()"
    }
}
