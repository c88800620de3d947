/*
 * Holds a nullable target user id and companion id; the data class compares both for equality.
 */
package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestPokeCuteCompanion(@JvmField var targetUserId: Long?,
                                    @JvmField var cuteCompanionId: Long?) : Struct {
}
