package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

/**
 * 获取活动 数据返回
 */
data class ResponseGetActivity(
    @JvmField
    var activityResultInfo: List<com.dordalio.protocol.activity.model.ActivityResultInfo>?
) : com.zentezo.itnet.lthrift.Struct
