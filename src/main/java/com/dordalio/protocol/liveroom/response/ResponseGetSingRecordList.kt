package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.liveroom.model.structSingRecord
import kotlin.jvm.JvmField

/**
 * 获取排麦信息列表
 */

data class ResponseGetSingRecordList(
        @JvmField var ruleActionStr: String?,  //玩法链接
        @JvmField var singRecordList: List<structSingRecord>?, //排麦列表
        @JvmField var rcode: String?,
        @JvmField var prompt: Prompt?  //prompt

) : Struct
