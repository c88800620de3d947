/*
 * A request Struct with no fields.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetMsgPageCarousel: Struct {
   /**
    * Equality is by type alone, so every instance shares one class-based hashCode.
    */
   override fun equals(other: Any?): Boolean = other is RequestGetMsgPageCarousel
   override fun hashCode(): Int = RequestGetMsgPageCarousel::class.java.hashCode()
   override fun toString(): String = "RequestGetMsgPageCarousel()"
}
