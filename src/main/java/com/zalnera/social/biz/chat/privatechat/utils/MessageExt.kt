/*
 * Extension checks on an IM Message that read a string flag from the message's expansion map and
 * compare it with the active value. A missing expansion or a missing key yields false, because
 * equals on a null argument returns false.
 */
package com.zalnera.social.biz.chat.privatechat.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import io.rong.imlib.model.Message

/**
 * M：消息实体，扩展 Message.相关字段
 */

/**
 * 消息扩展中的审核风险状态是否为激活
 */
fun Message.isReviewRiskFailed(): Boolean {
    MethodTracer.i(24164)
    val result = RED_EXCLAMATION_STATUS_ACTIVE.equals(expansion?.get(EXPANSION_KEY_REVIEW_RISK_STATUS))

    MethodTracer.o(24164)
    return result
}

//红点【绑定手机号】
fun Message.isBindPhoneRedExclamation(): Boolean {
    MethodTracer.i(24165)
    val result = RED_EXCLAMATION_STATUS_ACTIVE.equals(expansion?.get(EXPANSION_KEY_RED_EXCLAMATION_STATUS))

    MethodTracer.o(24165)
    return result
}


// key
const val EXPANSION_KEY_REVIEW_RISK_STATUS = "reviewRiskStatus"
const val EXPANSION_KEY_RED_EXCLAMATION_STATUS = "redExclamationStatus"


/**
 * Only the active value is ever compared. Any other stored value, this one included, reads as
 * false.
 */
const val RED_EXCLAMATION_STATUS_INACTIVE = "0"
const val RED_EXCLAMATION_STATUS_ACTIVE = "1"
