/*
 * Wraps a single nullable vote id in a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestFinishVote(@JvmField var voteId: Long?) : Struct
