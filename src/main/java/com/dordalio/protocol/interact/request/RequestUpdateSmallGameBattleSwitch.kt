/*
 * Request body carrying a waiting-room type and whether its switch is turned on.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class RequestUpdateSmallGameBattleSwitch (
	//等待房类型
    @JvmField
	var type:Int?,
	//是否开启
    @JvmField
	var open:Boolean?
):Struct
