/*
 * Carries a mutable list of GameInfo, an exchange rate and the selected game's id, next to the
 * prompt and result code; the list may be null rather than empty.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.game.model.GameInfo

data class ResponseGameList(

    @JvmField
    var prompt: Prompt?, // 提示对象 @see Prompt

    @JvmField
    var rcode: Int?, // 返回错误码

    @JvmField
    var gameList: MutableList<GameInfo>?, // 游戏列表

    @JvmField
    var exchangeRate: Int?, // 兑换比例

    @JvmField
    var selectGameId: Long? // 当前选中的游戏id

) : Struct
