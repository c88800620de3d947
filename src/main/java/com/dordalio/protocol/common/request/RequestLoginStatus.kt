/*
 * Carries no data, so equality depends only on the type.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

class RequestLoginStatus : Struct {
    override fun equals(other: Any?): Boolean = (other is RequestLoginStatus)
    /**
     * Every instance hashes to the class object's hash, which matches the type-only equals.
     */
    override fun hashCode(): Int = RequestLoginStatus::class.java.hashCode()
    override fun toString(): String {
        return "RequestLoginStatus()"
    }
}
