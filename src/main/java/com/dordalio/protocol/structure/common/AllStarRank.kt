/*
 * Holds one ranked entry pairing a SimpleUser with its rank, follow flag and live id.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

data class AllStarRank(
    @JvmField var userInfo: SimpleUser?,
    @JvmField var rank: Int?,
    @JvmField var followed: Boolean?,
    @JvmField var liveId: Long?
) : Struct
