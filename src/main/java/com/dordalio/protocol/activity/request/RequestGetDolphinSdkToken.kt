/*
 * Defines a field-less Struct message whose instances are all interchangeable.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetDolphinSdkToken : Struct {
    override fun equals(other: Any?): Boolean = other is RequestGetDolphinSdkToken

    /**
     * Class hash keeps hashCode consistent with the type-only equals.
     */
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "RequestGetDolphinSdkToken()"
}
