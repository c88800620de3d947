package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.CuteCompanion
import kotlin.jvm.JvmField

/**
 * 获取用户萌宝信息
 */
data class ResponseGetUserCuteCompanion(@JvmField var targetCuteCompanion: CuteCompanion?,
                                        @JvmField var selfCuteCompanion: CuteCompanion?,
                                        @JvmField var guidanceCuteCompanion: CuteCompanion?) : Struct {
}
