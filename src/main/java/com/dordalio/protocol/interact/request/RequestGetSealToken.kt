/*
 * Declares a request Struct with no fields, whose instances all compare equal and share one hash.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取sealToken
 */
class RequestGetSealToken : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetSealToken
    }

    override fun hashCode(): Int {
        // Hashing the class object keeps hashCode consistent with equals, which treats every
        // instance as equal.
        return RequestGetSealToken::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetSealToken()"
    }
}
