/*
 * Bundles one GameInfo and its exchange rate with the prompt and result code; every field is
 * nullable, so callers must check each one before use.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.game.model.GameInfo

data class ResponseGameByGameId(

    @JvmField
    var prompt: Prompt?, // 提示对象 @see Prompt

    @JvmField
    var rcode: Int?, // 返回错误码

    @JvmField
    var gameInfo: GameInfo?, // 游戏信息

    @JvmField
    var exchangeRate: Int? // 兑换比例

) : Struct
