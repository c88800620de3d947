package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

/**
 * 切换游戏
 */
data class ResponseSwitchGame(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?
) : Struct
