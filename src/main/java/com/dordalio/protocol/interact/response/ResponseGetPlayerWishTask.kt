package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import kotlin.jvm.JvmField

/**
 * 获取玩家心愿单卡任务详情
 */
data class ResponseGetPlayerWishTask(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var playerWishTaskInfo: PlayerWishTaskInfo?,
    @JvmField var remainModifyNum: Int?,
) : Struct
