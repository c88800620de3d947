/*
 * Holds small-game battle statistics as a mutable record of nullable fields; winRate is a stored
 * String, not derived from battleCount and winCount.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class SmallGameBattle(
    @JvmField
    var icon: String?,
    @JvmField
    var name: String?,
    @JvmField
    var battleCount: Int?,
    @JvmField
    var winCount: Int?,
    @JvmField
    var winRate: String?,
    @JvmField
    var mvp: String?,
    @JvmField
    var mvpDesc: String?
) : Struct
