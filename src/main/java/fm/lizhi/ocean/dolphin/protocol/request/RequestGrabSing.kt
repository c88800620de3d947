package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 抢麦 */
data class RequestGrabSing(
    @JvmField
    var bizId:String,

    @JvmField
    var sessionId:Long,

    @JvmField
    var roundId:Long
) :Struct
