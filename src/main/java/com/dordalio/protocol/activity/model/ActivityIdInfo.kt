/*
 * Carries nullable activity, task, user, target and cpId identifiers with an initiator flag and an
 * integer type as one Struct.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

public data class ActivityIdInfo public constructor(
    @JvmField public var activityId: Long?,
    @JvmField public var taskId: Long?,
    @JvmField public var userId: Long?,
    @JvmField public var targetId: Long?,
    @JvmField public var isInitiator: Boolean?,
    @JvmField public var type: Int?,
    @JvmField public var cpId: Long?
) : Struct
