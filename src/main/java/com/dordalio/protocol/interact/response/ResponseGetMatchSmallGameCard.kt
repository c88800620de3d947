/*
 * Response listing anchor cards, the users shown on room entry, and action strings for the rank
 * button and the play-card rules page.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.interact.model.MatchSmallGameCard

import kotlin.jvm.JvmField

data class ResponseGetMatchSmallGameCard (
	//主播卡片
    @JvmField
	var matchCards:List<MatchSmallGameCard>?,
	//进房显示的用户
    @JvmField
	var topRankUser:List<String>?,
	//点击榜单按钮响应
    @JvmField
	var rankAction:String?,
	//代打规则页面规则响应
    @JvmField
	var playCardAction:String?,
	//代打按钮点击展示页
    @JvmField
	var playCardEffect:CommonEffect?
):Struct
