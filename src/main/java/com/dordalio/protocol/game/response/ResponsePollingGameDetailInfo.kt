package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.game.model.GameDetailInfo

import kotlin.jvm.JvmField

/**
 * 轮询游戏详情
 */
data class ResponsePollingGameDetailInfo(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?,
        @JvmField var gameDetailInfo: GameDetailInfo?
) : Struct
