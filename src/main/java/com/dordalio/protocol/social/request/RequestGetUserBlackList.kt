/*
 * A field-less request Struct; any two instances are equal and print identically.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetUserBlackList : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetUserBlackList
    }

    /**
     * One class-wide hash matches the type-only equality check.
     */
    override fun hashCode(): Int = RequestGetUserBlackList::class.java.hashCode()

    override fun toString(): String = "RequestGetUserBlackList()"
}
