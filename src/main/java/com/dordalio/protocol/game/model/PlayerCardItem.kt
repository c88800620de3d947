package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia
import com.dordalio.protocol.user.model.SimpleUser

/**
 * 玩家卡片信息
 */
data class PlayerCardItem(

    // 玩家用户信息
    @JvmField
    var user: SimpleUser?,

    // 游戏信息
    @JvmField
    var gameInfo: GameInfo?,

    // 声音属性
    @JvmField
    var voiceList: List<CommonMedia>?

) : Struct
