/*
 * Request struct whose only field is a nullable user id.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestInteractSongSheet(@JvmField var userId: Long?) : Struct
