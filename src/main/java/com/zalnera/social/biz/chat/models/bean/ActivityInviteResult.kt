package com.zalnera.social.biz.chat.models.bean

/**
 * 接受活动邀请的结果：状态（1 为无需改动卡片）与邀请卡片按钮的新文字、颜色。
 */
data class ActivityInviteResult(
    val status: Int?,
    val buttonTitle: String?,
    val buttonColor: String?
)
