/*
 * Carries accompany-order configuration as one mutable Struct: a list of OrderSkill tabs plus
 * optional text and numeric settings.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.OrderSkill
import kotlin.jvm.JvmField

data class ResponseAccompanyOrderConfig(
    @JvmField var tabs: List<OrderSkill>,
    @JvmField var desc: String?,
    @JvmField var customImg: String?,
    @JvmField var historyAction: String?,
    @JvmField var ruleAction: String?,
    @JvmField var newUserTime: Long?,
    @JvmField var boxCoin: Long?,
    @JvmField var boxTime: Long?,
    @JvmField var showBoxCount: Int?,
    @JvmField var customBgUrl: String?,
    @JvmField var guideConfigJson: String?,
    @JvmField var newUserBoxCoin: Long?,
    @JvmField var newUserBoxTime: Long?,
    @JvmField var newUserBoxCountDown: Long?,
    @JvmField var boxBizId: Long?,
    @JvmField var gamePlayerCustomImg: String?,
    @JvmField var gamePlayerSkillId: Long?,
    @JvmField var defaultTabSkillId: Long?,
) : Struct
