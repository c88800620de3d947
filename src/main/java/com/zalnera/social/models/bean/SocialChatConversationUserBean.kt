/*
 * Holds three optional lists for one chat conversation: user profiles, user widgets and online
 * statuses, each defaulting to null.
 */
package com.zalnera.social.models.bean

import com.zalnera.common.bean.UserStatusBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget

data class SocialChatConversationUserBean(
    var userInfos: List<SimpleUser>? = null,
    var userWidgets: List<ChatRoomUserWidget>? = null,
    var onLineStatus: List<UserStatusBean>? = null
)
