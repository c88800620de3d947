/*
 * Holds a game invite card's nullable fields, its status codes and a fixed digest text. The
 * exposure flag is declared outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zalnera.base.ext.getString
import com.zalnera.social.R

data class SocialGameInvitePlayCardInfo(
    val inviteId: Long?,
    val title: String?,
    val liveId: Long?,
    val inviteeUserId: Long?,
    val gameId: Long?,
    val bgUrl: String?,
    val iconUrl: String?,
    val nameTextColor: String?,
    val effectTime: Long?,
    val gameNumLimit: Int?,
    val gameReadyNum: Int?,
){
    /**
     * 卡片状态 准备中、开始、关闭
     */
    companion object{
        const val KEY_STATUS = "status"

        const val STATUS_READY = 0

        const val STATUS_START = 1

        const val STATUS_CLOSE = 2

        const val STATUS_INVALID = 3 // 已失效

    }

    /**
     * 是否曝光过
     */
    var hadExposed = false

    /**
     * Read from resources on each access and the same for every card, since it uses no field of
     * the card.
     */
    val messageDigest: String
        get()=getString(R.string.social_game_invite_play_message_digest)
}
