/*
 * Holds one related user's id, avatar and intimacy values as a mutable Struct.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class GrowRelationInfo(
    @JvmField var relationUserId: Long?,
    @JvmField var relationUserAvator: String?,
    @JvmField var currentIntimacy: Int?,
    @JvmField var nextLevelIntimacy: Int?
): Struct
