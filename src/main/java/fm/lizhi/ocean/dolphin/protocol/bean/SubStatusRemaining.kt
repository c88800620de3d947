/*
 * Single-field lthrift Struct holding a nullable count of seconds.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class SubStatusRemaining(
    @JvmField
    var scoreAbstainSeconds: Int?,
) : Struct
