package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

/** 获取所有节目可报名的活动 */
data class ResponseGetProgramCards(
    @JvmField
    var programCards: List<com.dordalio.protocol.activity.model.ProgramCard>?,
    @JvmField
    var programAction: String?
) : com.zentezo.itnet.lthrift.Struct
