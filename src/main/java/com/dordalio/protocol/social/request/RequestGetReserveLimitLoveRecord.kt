/*
 * A request struct with no fields, where every instance is equal to every other one.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取赴约卡商详
 */
class RequestGetReserveLimitLoveRecord : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetReserveLimitLoveRecord
    }

    /**
     * Hashing the class keeps hashCode consistent with equals, which accepts any instance.
     */
    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetReserveLimitLoveRecord()"
    }

 
}
