/*
 * Wraps a single nullable Long in a Struct, exposed to Java as a plain field.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetMusicEntrance(
    @JvmField
    var liveId: Long?
) : Struct
