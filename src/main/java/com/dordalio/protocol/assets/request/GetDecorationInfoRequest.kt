/*
 * Carries a nullable list of Long ids in a Struct, with no accessors for Java callers.
 */
package com.dordalio.protocol.assets.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class GetDecorationInfoRequest(@JvmField var ids: List<Long>?) : Struct {
}
