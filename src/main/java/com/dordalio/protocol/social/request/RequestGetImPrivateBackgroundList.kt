/*
 * A request Struct without fields whose equality depends only on the type.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetImPrivateBackgroundList : Struct {
    override fun equals(other: Any?): Boolean {
        // Type alone decides; null and other types fall through to false.
        if (other is RequestGetImPrivateBackgroundList) return true
        return false
    }

    override fun hashCode(): Int = RequestGetImPrivateBackgroundList::class.java.hashCode()

    override fun toString(): String = "RequestGetImPrivateBackgroundList()"
}
