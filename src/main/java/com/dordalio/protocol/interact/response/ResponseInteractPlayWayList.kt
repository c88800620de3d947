/*
 * Reply holding a prompt, an rcode, an InteractPlayWay list, a PlayCardInfo and three String
 * fields for rank config, shop and battle-pass actions.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.InteractPlayWay
import com.dordalio.protocol.interact.model.PlayCardInfo

/**
 * rankConfigJson stays a raw String, so any parsing happens outside this class, and equals
 * compares it as text.
 */
data class ResponseInteractPlayWayList(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?,
        /** 互动玩法列表 */
        @JvmField var playWayList: List<InteractPlayWay>?,
        /** 排行榜配置 */
        @JvmField var rankConfigJson: String?,
        /** 玩卡信息 */
        @JvmField var playCardInfo: PlayCardInfo?,
        /** 商城操作 */
        @JvmField var shopAction: String?,
        /** 小游戏通行证操作 */
        @JvmField var smallGameBattlePassAction: String?
) : Struct
