/*
 * An empty Struct response with no fields, so equals treats every instance as equal to any other
 * instance.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

class ResponseUseImPrivateBackground : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseUseImPrivateBackground
    }

    override fun hashCode(): Int {
        // Hashing the class object gives every instance the same hash, consistent with that
        // equality.
        return ResponseUseImPrivateBackground::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseUseImPrivateBackground()"
    }
}
