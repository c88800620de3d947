/*
 * Pairs a nullable vote id and camp id, the same fields as RequestExitCamp.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestJoinCamp(@JvmField var voteId: Long?,@JvmField var campId: Long?) : Struct
