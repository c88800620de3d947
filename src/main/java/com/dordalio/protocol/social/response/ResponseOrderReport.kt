/*
 * Field-free order report result: every instance equals any other and shares one hash and text.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

/**
 * 订单举报结果.
 */
class ResponseOrderReport() : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseOrderReport
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseOrderReport()"
    }
}
