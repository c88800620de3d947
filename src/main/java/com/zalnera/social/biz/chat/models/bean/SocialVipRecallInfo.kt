/*
 * Holds the payload of a VIP recall chat message: anchor and user identities, a rules link, the
 * recharge amount, and a pay link with its deadline. The type field picks the side, and the digest
 * shown for the conversation is chosen from it.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil

data class SocialVipRecallInfo constructor(
    val anchorUserId: Long,
    val anchorUserName: String,
    val anchorAvatar: String,
    val userId: Long,
    val userName: String,
    val userAvatar: String,
    val ruleAction: String, // 续费规则介绍链接
    val type: Int, // 0:主播侧 1:客户侧
    val rechargeAmount: Long,
    val payLinkFrontPageAction: String, // 支付链接点击action
    val payLinkDeadline: Long,
    val vipProfitImage: String
) {
    companion object {
        const val TYPE_ANCHOR = 0
        const val TYPE_USER = 1
    }

    /**
     * Both flags are false when type is neither 0 nor 1, and they can never both be true.
     */
    val isAnchorSide : Boolean
        get() {
            return type == TYPE_ANCHOR
        }

    val isUserSide : Boolean
        get() {
            return type == TYPE_USER
        }

    fun getMessageDigest() : String {
        MethodTracer.i(23247)
        // Any type other than TYPE_ANCHOR, including unknown values, gets the user-side invite
        // digest. Only the anchor digest is formatted with userName.
        val digest = if (type == TYPE_ANCHOR) {
            PPResUtil.getString4(R.string.social_chat_vip_recall_anchor_msg_digest, userName)
        } else {
            getString(R.string.social_chat_vip_invite_user_msg_digest)
        }
        MethodTracer.o(23247)
        return digest
    }
}
