package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 *
 * 操作用户消费设置
 */
data class RequestOperateUserConsumeLimit(
    //提醒开关
    @JvmField var remindSwitch:Int?,
    //限制开关
    @JvmField var limitSwitch:Int?,
    @JvmField var userLimitCoinAmount:Long?
): Struct
