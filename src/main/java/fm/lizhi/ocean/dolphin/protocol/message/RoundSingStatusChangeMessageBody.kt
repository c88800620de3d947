package fm.lizhi.ocean.dolphin.protocol.message

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 轮唱状态变更通知体 */
data class RoundSingStatusChangeMessageBody(
    @JvmField
    var sessionId: Long?,
    @JvmField
    var bizId: String?,
    @JvmField
    var bizType: String?,
    @JvmField
    var changeTime: Long?
) : Struct
