/*
 * Holds one small-game match card as a data class marked Struct; every field is nullable and
 * mutable.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.common.StructIconText

data class MatchSmallGameCard(
    @JvmField
    var gameId: Long?,
    @JvmField
    var gameName: String?,
    @JvmField
    var backgroupUrl: CommonEffect?,
    @JvmField
    var gameNameColor: List<String>?,
    @JvmField
    var gameIcon: CommonEffect?,
    @JvmField
    var subtitle: String?,
    @JvmField
    var gameRecType: Int?,
    @JvmField
    var tag: StructIconText?
) : Struct
