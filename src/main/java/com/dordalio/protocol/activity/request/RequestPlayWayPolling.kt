/*
 * Bundles four nullable, mutable fields into a Struct; data-class equality compares all four.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestPlayWayPolling(
    @JvmField
    var liveId: Long?,
    @JvmField
    var performanceId: String?,
    @JvmField
    var pollType: Int?,
    @JvmField
    var timestamp: Long?
) : Struct
