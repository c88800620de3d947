/*
 * Field-less Struct response where any two instances are equal and print the same text.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseSortUserRelationCard : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseSortUserRelationCard
    }

    /**
     * Hashing the Class object keeps hashCode consistent with that type-only equals.
     */
    override fun hashCode(): Int {
        return ResponseSortUserRelationCard::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseSortUserRelationCard()"
    }
}
