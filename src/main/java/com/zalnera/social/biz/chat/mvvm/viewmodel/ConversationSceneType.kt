package com.zalnera.social.biz.chat.mvvm.viewmodel

/**
 * Which conversations the list shows: the main list or the strangers' (ConversationViewModel's
 * getLocalConversation and getStrangerConversations). Stored and matched by ordinal.
 */
enum class ConversationSceneType {
    Normal,
    Stranger,
}
