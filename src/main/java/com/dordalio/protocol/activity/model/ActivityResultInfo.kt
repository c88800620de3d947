/*
 * Pairs a user's status code with button title and title color strings for an activity, task and
 * cpId, each field nullable.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

public data class ActivityResultInfo public constructor(
    @JvmField public var userId: Long?,
    @JvmField public var status: Int?,
    @JvmField public var buttonTitle: String?,
    @JvmField public var titleColor: String?,
    @JvmField public var activityId: Long?,
    @JvmField public var taskId: Long?,
    @JvmField public var cpId: Long?
) : Struct
