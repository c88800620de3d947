/*
 * Pairs a nullable program id with a nullable integer state in a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestProgramSub(@JvmField var programId: Long?,@JvmField var state: Int?) : Struct
