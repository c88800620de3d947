/*
 * Keeps the anchor card list of the first card response but replaces its rank and play-card fields
 * with function-area info.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.game.model.SmallGameFunctionAreaInfo
import com.dordalio.protocol.interact.model.MatchSmallGameCard

import kotlin.jvm.JvmField

data class ResponseGetMatchSmallGameCardV2 (
	//主播卡片
    @JvmField
	var matchCards:List<MatchSmallGameCard>?,
	//功能区信息
    @JvmField
	var functionInfos:List<SmallGameFunctionAreaInfo>?
):Struct
