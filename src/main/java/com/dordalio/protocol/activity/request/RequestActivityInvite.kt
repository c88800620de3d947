/*
 * Holds the seven nullable fields of an activity invite request as a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * JvmField exposes each var as a plain public Java field, without getters or setters.
 */
data class RequestActivityInvite(
    @JvmField var taskId: Long?,
    @JvmField var userId: Long?,
    @JvmField var targetUserId: Long?,
    @JvmField var isInitiator: Boolean?,
    @JvmField var type: Int?,
    @JvmField var activityId: Long?,
    @JvmField var cpId: Long?
) : Struct
