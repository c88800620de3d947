/*
 * Pairs a nullable vote id and a nullable camp id in one Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestExitCamp(@JvmField var voteId: Long?,@JvmField var campId: Long?) : Struct
