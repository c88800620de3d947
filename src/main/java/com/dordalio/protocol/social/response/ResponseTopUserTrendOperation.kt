/*
 * An empty Struct response with no fields, so equals treats every instance as equal to any other
 * instance.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

class ResponseTopUserTrendOperation : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseTopUserTrendOperation
    }

    override fun hashCode(): Int {
        // Hashing the class object gives every instance the same hash, consistent with that
        // equality.
        return ResponseTopUserTrendOperation::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseTopUserTrendOperation()"
    }
}
