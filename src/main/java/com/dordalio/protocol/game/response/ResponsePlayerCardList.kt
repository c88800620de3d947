/*
 * Returns one page of PlayerCardItem entries, a last-page flag and a performance id string, along
 * with the prompt and result code; because the flag is nullable, a null value says nothing about
 * whether more pages follow.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.game.model.PlayerCardItem

data class ResponsePlayerCardList(

	@JvmField
	var prompt: Prompt?, // 提示对象 @see Prompt

	@JvmField
	var rcode: Int?, // 返回错误码

	@JvmField
	var playerCardList: MutableList<PlayerCardItem>?, // 玩家卡片列表

	@JvmField
	var isLastPage: Boolean?, // 是否最后一页

	@JvmField
	var performanceId: String? // 演出id

) : Struct
