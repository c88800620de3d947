/*
 * Wraps a nullable list of DecorationInfo in a Struct; @JvmField lets Java callers read the field
 * directly.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.DecorationInfo
import kotlin.jvm.JvmField

data class GetDecorationInfoResponse(@JvmField var decorations: List<DecorationInfo>?) : Struct {
}
