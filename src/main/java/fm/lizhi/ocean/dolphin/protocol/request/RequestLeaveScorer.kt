package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 离开评分 */
data class RequestLeaveScorer(
    @JvmField
    var bizId:String,

    @JvmField
    var sessionId:Long
) :Struct
