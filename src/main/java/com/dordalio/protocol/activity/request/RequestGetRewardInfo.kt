/*
 * Wraps one nullable integer source value in a Struct, the same shape as the program cards
 * request.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetRewardInfo(@JvmField var source: Int?) : Struct
