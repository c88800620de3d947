/*
 * A request struct with no fields: every instance equals every other, hashes to the class object's
 * hash, and prints one fixed string.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

class RequestSocialTabInfo : Struct {
    override fun equals(other: Any?): Boolean = (other is RequestSocialTabInfo)
    override fun hashCode(): Int = RequestSocialTabInfo::class.java.hashCode()
    override fun toString(): String {
        return "RequestSocialTabInfo()"
    }
}
