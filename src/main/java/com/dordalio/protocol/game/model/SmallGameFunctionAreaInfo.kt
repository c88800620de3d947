/*
 * Mutable Struct data class whose fields are all nullable, with @JvmField exposing each one as a
 * public Java field.
 */
package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import kotlin.jvm.JvmField

/**
 * The generated equals and hashCode include every field, so reassigning a field while the object
 * is stored in a hash set breaks lookups.
 */
data class SmallGameFunctionAreaInfo(
        @JvmField var action: String?,
        @JvmField var icon: CommonEffect?,
        @JvmField var type: Int?,
        @JvmField var topRankUsers: List<SmallGameRankTopInfo>?,
        @JvmField var discount: Double?,
        @JvmField var lastUpdateTime: Long?,
        @JvmField var name: String?
) : Struct
