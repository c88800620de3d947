/*
 * Field-less Struct request where every instance equals every other.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetThirdPartyAccountList : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetThirdPartyAccountList
    }

    /**
     * Class-based hash keeps all instances on one hash, matching equals.
     */
    override fun hashCode(): Int {
        return RequestGetThirdPartyAccountList::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetThirdPartyAccountList()"
    }
}
