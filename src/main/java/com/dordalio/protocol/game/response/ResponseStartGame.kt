package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

/**
 * 游戏开始
 */
data class ResponseStartGame(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?
) : Struct
