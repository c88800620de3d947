/*
 * Response carrying a single nullable live id, compared by value.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseMatchLive(
    @JvmField var liveId: Long?
) : Struct
