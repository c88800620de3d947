/*
 * Holds no fields, so its three overrides make every instance interchangeable with any other.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

/**
 * 订单评价结果.
 */
class ResponseOrderEvaluate : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseOrderEvaluate
    }

    /**
     * Hashing the class keeps hashCode consistent with equals, which accepts any instance.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseOrderEvaluate()"
    }
}
