/*
 * Defines a response type with no fields that implements Struct.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

class ResponseOperationThirdAccountBind: Struct {
    /**
     * Any instance equals any other, since the type carries no state.
     */
    override fun equals(other: Any?): Boolean = other is ResponseOperationThirdAccountBind

    override fun hashCode(): Int = ResponseOperationThirdAccountBind::class.java.hashCode()

    override fun toString(): String = "ResponseOperationThirdAccountBind()"
}
