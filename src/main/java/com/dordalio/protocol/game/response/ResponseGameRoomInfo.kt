/*
 * Wraps a single GameRoomInfo with the prompt and result code; @JvmField exposes each property as
 * a public Java field with no getter or setter.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.game.model.GameRoomInfo

data class ResponseGameRoomInfo(

    @JvmField
    var prompt: Prompt?, // 提示对象 @see Prompt

    @JvmField
    var rcode: Int?, // 返回错误码

    @JvmField
    var gameRoomInfo: GameRoomInfo? // 游戏房间信息

) : Struct
