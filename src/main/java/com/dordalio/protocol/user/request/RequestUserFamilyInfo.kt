/*
 * Field-less Struct request; all instances compare equal and print identically.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

class RequestUserFamilyInfo : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestUserFamilyInfo
    }

    /**
     * Hash comes from the Class object, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return RequestUserFamilyInfo::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestUserFamilyInfo()"
    }
}
