/*
 * Team state: nullable total score plus member and round-record lists whose elements may also be
 * null.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class TeamInfo(
    @JvmField
    var totalScore: Double?, // 当前团队总得分
    @JvmField
    var members: List<UserSimple?>?,
    @JvmField
    var roundRecords: List<SingRecord?>?,
) : Struct
