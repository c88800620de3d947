/*
 * Holds a nullable target user id and a nullable includeSelf flag, both exposed as mutable public
 * Java fields.
 */
package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetUserCuteCompanion(@JvmField var targetUserId: Long?,
                                       @JvmField var includeSelf: Boolean?) : Struct {
}
