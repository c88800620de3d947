/*
 * Carries one nullable Long as a Struct; copy and equals come from the data class.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestScreenCastingPolling(
    @JvmField
    var liveId: Long?
) : Struct
