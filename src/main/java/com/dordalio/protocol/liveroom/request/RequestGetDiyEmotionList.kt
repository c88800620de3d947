package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取个人自定义表情列表请求
 */
data class RequestGetDiyEmotionList(//上次拉取时间
        @JvmField var lastEmotionUpdateTime: Long?) : Struct
