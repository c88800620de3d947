/*
 * Fieldless request struct; all instances are interchangeable, so equality and hashing depend only
 * on the class.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 热门表情配置拉取
 */
class RequestConfigHotEmotion() : Struct {
    override fun equals(other: Any?): Boolean {
        if (other is RequestConfigHotEmotion) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Every instance returns the same value, matching equals, which treats all instances as
        // equal.
        return RequestConfigHotEmotion::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestConfigHotEmotion()"
    }
}
