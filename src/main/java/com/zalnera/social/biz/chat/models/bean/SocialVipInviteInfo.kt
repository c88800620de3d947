/*
 * Holds the payload of a VIP invitation chat message for the anchor or user side, and picks the
 * conversation-list summary text from the invite type.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zalnera.base.ext.getString
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil

/**
 * VIP邀请信息
 */
data class SocialVipInviteInfo(
    val anchorUserId: Long,         // 主播ID
    val anchorUserName: String,     // 主播昵称
    val anchorAvatar: String,       // 主播头像
    val userId: Long,               // 用户ID
    val userName: String,           // 用户昵称
    val userAvatar: String,         // 用户头像
    val ruleAction: String,         // 邀请规则跳转链接
    val type: Int,                  // 邀请身份类型, 0-主播, 1-用户
    val rechargeAmount: Long,       // 充值金额
    val payLinkFrontPageAction: String,         // 前往充值跳转URL
    val payLinkDeadline: Long,      // 支付截止时间
    val vipProfitImage: String?     // 收益图片
) {
    /**
     * Values of type; each side flag tests one value exactly, so any other number sets neither
     * flag.
     */
    companion object {
        const val TYPE_ANCHOR = 0   // 主播身份
        const val TYPE_USER = 1     // 用户身份
    }

    /**
     * 是否主播角色
     */
    val isAnchorSide: Boolean
        get() = type == TYPE_ANCHOR

    /**
     * 是否用户角色
     */
    val isUserSide: Boolean
        get() = type == TYPE_USER

    /**
     * 消息列表摘要文案
     */
    val messageDigest: String
        get() = if (type == TYPE_ANCHOR) {
            // The anchor-side digest puts the user's name into its string resource; every type
            // other than TYPE_ANCHOR gets the fixed user digest.
            PPResUtil.getString4(R.string.social_chat_vip_invite_anchor_msg_digest, userName)
        } else {
            getString(R.string.social_chat_vip_invite_user_msg_digest)
        }
}
