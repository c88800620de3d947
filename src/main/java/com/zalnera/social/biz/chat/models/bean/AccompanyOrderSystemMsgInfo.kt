package com.zalnera.social.biz.chat.models.bean

/**
 * 陪玩订单系统消息的内容（AccompanyOrderSystemMsg 的 content JSON）：提示文字，是否为警示。
 */
class AccompanyOrderSystemMsgInfo(
    var content: String? = null,
    var isWarn: Boolean = false
)
