package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.CommonEffectInfo
import com.dordalio.protocol.interact.model.PalaceLevel
import com.dordalio.protocol.interact.model.UserLevel
import kotlin.jvm.JvmField

/**
 * 获取宫斗玩法相关配置
 */
data class ResponseGetPalaceIntrigueConfig(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var palaceLevelList: List<PalaceLevel>?,
    @JvmField var userLevelList: List<UserLevel>?,
    @JvmField var rulePageAction: String?,
    @JvmField var assistEffect: CommonEffectInfo?,
    @JvmField var liveRoomBg: String?,
    @JvmField var palaceScoreIcon: String?,
) : Struct
