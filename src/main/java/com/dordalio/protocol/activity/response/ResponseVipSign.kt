package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct

class ResponseVipSign : Struct {
    // Carries no fields, so all instances are equal.
    override fun equals(other: Any?): Boolean = other is ResponseVipSign

    /**
     * The class hash keeps hashCode consistent with the type-only equals above.
     */
    override fun hashCode(): Int = ResponseVipSign::class.java.hashCode()

    override fun toString(): String = "ResponseVipSign()"
}
