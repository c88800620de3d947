package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 加入评分 */
data class RequestJoinScorer(
    @JvmField
    var bizId:String,

    @JvmField
    var sessionId:Long
) :Struct
