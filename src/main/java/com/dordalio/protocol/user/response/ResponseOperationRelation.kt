/*
 * Field-less Struct response; equality depends only on type, so all instances are equal.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseOperationRelation : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseOperationRelation
    }

    /**
     * Class hash gives every instance the same code, matching equals.
     */
    override fun hashCode(): Int {
        return ResponseOperationRelation::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseOperationRelation()"
    }
}
