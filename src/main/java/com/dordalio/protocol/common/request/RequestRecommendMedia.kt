/*
 * A request with no fields whose instances all compare equal, share one hash code and print one
 * fixed string.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

class RequestRecommendMedia : Struct {
    override fun equals(other: Any?): Boolean = (other is RequestRecommendMedia)
    override fun hashCode(): Int = RequestRecommendMedia::class.java.hashCode()
    override fun toString(): String {
        return "RequestRecommendMedia()"
    }
}
