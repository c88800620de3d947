package fm.lizhi.ocean.dolphin.protocol.message

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 场景状态变更通知体 */
data class SceneStatusChangeMessageBody(
    @JvmField
    var bizId:String?,

    @JvmField
    var sceneType:String?,

    @JvmField
    var sceneStatus:String?,

    @JvmField
    var changeTime:Long?

):Struct
