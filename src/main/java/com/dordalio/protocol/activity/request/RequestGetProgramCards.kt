/*
 * Wraps one nullable integer source value in a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetProgramCards(@JvmField var source: Int?) : Struct
