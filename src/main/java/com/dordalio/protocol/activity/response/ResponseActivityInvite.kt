package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

/** 口口相传-一键邀请 返回参数 */
data class ResponseActivityInvite(
    @JvmField
    var activityResultInfo: com.dordalio.protocol.activity.model.ActivityResultInfo?
) : com.zentezo.itnet.lthrift.Struct
