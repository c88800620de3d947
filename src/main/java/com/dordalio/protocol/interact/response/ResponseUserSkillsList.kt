package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.Skills
import kotlin.jvm.JvmField

/**
 * 用户技能列表
 * @property title  弹层title
 * @property desc  弹层desc
 * @property skillsList  技能信息列表
 * @property prompt  错误信息
 */
data class ResponseUserSkillsList(
    @JvmField var title: String?,
    @JvmField var desc: String?,
    @JvmField var skillsList: List<Skills>?,
    @JvmField var prompt: Prompt?,
) : Struct
