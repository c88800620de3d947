/*
 * Groups a program's id, name, cover, status, begin and end timestamps, subscribe status and
 * action with its structPPSimpleLiveInfo and SimpleUser list.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo
import com.dordalio.protocol.user.model.SimpleUser

import kotlin.jvm.JvmField

/**
 * Data-class equals and hashCode cover all ten nullable var properties, so mutating one can change
 * the hash.
 */
public data class ProgramCard public constructor(
    @JvmField public var liveInfo: structPPSimpleLiveInfo?,
    @JvmField public var programId: Long?,
    @JvmField public var programName: String?,
    @JvmField public var programCover: String?,
    @JvmField public var programStatus: Int?,
    @JvmField public var beginTimestamp: Long?,
    @JvmField public var endTimestamp: Long?,
    @JvmField public var users: List<SimpleUser>?,
    @JvmField public var subscribeStatus: Int?,
    @JvmField public var programAction: String?
) : Struct
