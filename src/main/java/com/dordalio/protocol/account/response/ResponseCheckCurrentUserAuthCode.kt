/*
 * Defines a response type with no fields that implements Struct.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

class ResponseCheckCurrentUserAuthCode:Struct {
    override fun equals(other: Any?): Boolean = other is ResponseCheckCurrentUserAuthCode

    /**
     * Every instance shares the class's hash, which matches equals treating all instances as
     * equal.
     */
    override fun hashCode(): Int = ResponseCheckCurrentUserAuthCode::class.java.hashCode()

    override fun toString(): String = "ResponseCheckCurrentUserAuthCode()"
}
