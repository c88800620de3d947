/*
 * Achievement response giving how many icons are lit, the lit icons, a jump URL, and whether the
 * check-in icon shows.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.LightIcon

import kotlin.jvm.JvmField

data class ResponseGetSmallGameAchievement (
	//点亮个数
    @JvmField
	var lightCount:Int?,
	//亮起的icon
    @JvmField
	var lightIcon:List<LightIcon>?,
	//跳转url
    @JvmField
	var url:String?,
	//是否显示打卡icon
    @JvmField
	var display:Boolean?
):Struct
