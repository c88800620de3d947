/*
 * Declares a Struct response with no state and value-style equality.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

class ResponseSaveUserNoteName:Struct {
    override fun equals(other: Any?): Boolean = other is ResponseSaveUserNoteName

    override fun hashCode(): Int = ResponseSaveUserNoteName::class.java.hashCode()

    /**
     * The text is fixed because there are no fields to print.
     */
    override fun toString(): String = "ResponseSaveUserNoteName()"
}
