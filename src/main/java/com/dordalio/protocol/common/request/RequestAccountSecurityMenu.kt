/*
 * An empty request: because it has no fields, equals treats any two instances as equal and
 * hashCode agrees.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

class RequestAccountSecurityMenu : Struct {
    override fun equals(other: Any?): Boolean = (other is RequestAccountSecurityMenu)
    override fun hashCode(): Int = RequestAccountSecurityMenu::class.java.hashCode()
    override fun toString(): String {
        return "RequestAccountSecurityMenu()"
    }
}
