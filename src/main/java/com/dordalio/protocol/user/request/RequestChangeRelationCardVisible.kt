/*
 * Mutable Struct data class where only isDearStar may be null; connectId and visible are required.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestChangeRelationCardVisible(
    @JvmField
    var connectId: Long,
    @JvmField
    var visible: Int,
    @JvmField
    var isDearStar: Boolean?
) : Struct
