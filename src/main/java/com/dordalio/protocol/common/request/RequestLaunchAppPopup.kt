package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 * app弹窗
 */
data class RequestLaunchAppPopup(
   //弹窗类型.HOME_FULL_SCREEN_POP, android如下: 1, "商店-首页弹窗",  2, "商店-本周推荐", 3, "商店-精致折扣",4, "商店-首页限时福利条"，5, "商店-限时福利条"
    @JvmField var type:Int?,
   //是否是主动请求
    @JvmField var firstReq: Boolean?
) : Struct
