/*
 * Request Struct with no fields, so every instance equals any other and the hash and text never
 * vary.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求：点击限时恋爱推送
 */
class RequestDelayLimitLoveClickPush : Struct {
    override fun equals(other: Any?): Boolean = other is RequestDelayLimitLoveClickPush

    override fun hashCode(): Int = RequestDelayLimitLoveClickPush::class.java.hashCode()

    override fun toString(): String = "RequestDelayLimitLoveClickPush()"
}
