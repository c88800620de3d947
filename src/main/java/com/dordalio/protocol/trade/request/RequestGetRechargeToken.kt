/*
 * An argument-less request: every instance compares equal and shares one hash, since it carries no
 * fields.
 */
package com.dordalio.protocol.trade.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetRechargeToken : Struct   {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetRechargeToken
    }
    override fun hashCode(): Int {
        return RequestGetRechargeToken::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetRechargeToken()"
    }
}
