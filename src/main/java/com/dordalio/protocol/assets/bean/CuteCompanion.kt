package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.common.StructIconText

import kotlin.jvm.JvmField

  /**
  * 萌宠信息
 */
data class CuteCompanion (
    /** 空闲特效 */
    @JvmField
	var idleEffect: CommonEffect?,
    /** 戳戳效果 */
    @JvmField
	var pokeEffect: CommonEffect?,
    /** 底部文案 */
    @JvmField
	var bottomTextIcon: StructIconText?,
    /** 萌宠id */
    @JvmField
	var cuteCompanionId: Long?,
    /** 戳戳动作 */
    @JvmField
	var action: String?
) : Struct
