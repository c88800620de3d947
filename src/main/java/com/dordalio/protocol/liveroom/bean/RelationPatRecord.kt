/*
 * Records a pat from one uid to another, with an animation string and a CommonEffect, all of them
 * optional.
 */
package com.dordalio.protocol.liveroom.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import kotlin.jvm.JvmField

data class RelationPatRecord(
    @JvmField
    var fromUid: Long?,
    @JvmField
    var targetUid: Long?,
    @JvmField
    var animation: String?,
    @JvmField
    var effectInfo: CommonEffect?,
) : Struct
