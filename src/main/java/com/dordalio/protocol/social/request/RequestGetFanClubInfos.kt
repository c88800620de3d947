/*
 * A field-less request Struct; any two instances are equal and print identically.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetFanClubInfos : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetFanClubInfos
    }

    /**
     * One class-wide hash matches the type-only equality check.
     */
    override fun hashCode(): Int = RequestGetFanClubInfos::class.java.hashCode()

    override fun toString(): String = "RequestGetFanClubInfos()"
}
