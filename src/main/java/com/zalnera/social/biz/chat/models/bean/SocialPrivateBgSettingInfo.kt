/*
 * Builds the private-chat background settings model from a PrivateImChatBackgroundBean by
 * converting each background entry with ChatBgSettingItem.parseFrom and wrapping the bean's user
 * in a SimpleUser.
 */
package com.zalnera.social.biz.chat.models.bean

import com.dordalio.protocol.assets.model.PrivateImChatBackgroundBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

/**
 * 私聊聊天背景的信息
 */
data class SocialPrivateBgSettingInfo(
    val bgList: List<ChatBgSettingItem>?,
    val user: SimpleUser?
) {

    companion object {
        fun copyFrom(privateImChatBg: PrivateImChatBackgroundBean): SocialPrivateBgSettingInfo {
            // A null bgList stays null here rather than becoming an empty list.
            val list: List<ChatBgSettingItem>? = privateImChatBg.bgList?.map {
                ChatBgSettingItem.parseFrom(it)
            }
            val user = SimpleUser(privateImChatBg.user)
            return SocialPrivateBgSettingInfo(list, user)
        }
    }
}
