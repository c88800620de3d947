/*
 * A contract for message types that can expose nullable invite-friend info.
 */
package com.zalnera.social.biz.chat.models.bean

interface ICommonInviteFriendMsg {
    fun getInviteFriendInfo(): ActivityInviteFriendInfo?
}
