/*
 * Groups three nullable fields as a Struct; @JvmField exposes each without accessors.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestShareActivityPage(
    @JvmField
    var activityId: Long?,
    @JvmField
    var sharePlatform: Int?,
    @JvmField
    var shareTargetUserId: Long?
) : Struct
