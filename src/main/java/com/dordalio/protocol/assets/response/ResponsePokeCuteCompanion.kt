package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.CuteCompanion
import kotlin.jvm.JvmField

/**
 * 戳YTA萌宝
 */
data class ResponsePokeCuteCompanion(@JvmField var cuteValue: Int?,
                                     @JvmField var remainingTimes: Int?,
                                     @JvmField var cuteCompanion: CuteCompanion?) : Struct {
}
