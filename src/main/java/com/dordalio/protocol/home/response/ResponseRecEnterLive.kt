/*
 * Wraps one nullable RecEnterLive value as a Struct, forming the whole body of this reply.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.RecEnterLive

import kotlin.jvm.JvmField

data class ResponseRecEnterLive (
        @JvmField var recEnterLive: RecEnterLive?
) : Struct {
}
