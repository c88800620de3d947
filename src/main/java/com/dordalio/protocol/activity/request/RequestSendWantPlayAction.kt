/*
 * Carries two nullable fields, a Long and an Int, as a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSendWantPlayAction(
    @JvmField
    var liveId: Long?,
    @JvmField
    var funModeType: Int?
) : Struct
