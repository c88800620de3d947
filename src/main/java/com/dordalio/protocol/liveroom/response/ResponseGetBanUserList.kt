package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.liveroom.model.liveBanUserInfo
import kotlin.jvm.JvmField

/**
 * 获取禁言用户信息列表
 */

data class ResponseGetBanUserList(

        @JvmField var rcode: Int?, //返回code
        @JvmField var prompt: Prompt?,   //错误提示
        @JvmField var banUsers: List<liveBanUserInfo>?, // 被禁言用户列表
        @JvmField var isEnd: Boolean? // 是否无更多数据

) : Struct
