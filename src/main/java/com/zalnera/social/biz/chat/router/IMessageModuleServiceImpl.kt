/*
 * Implements the chat module's router service. It opens chat background-setting screens, builds
 * the message home intent and reads conversation data from ConversationDataAccessRouter.get().
 * Each method wraps its work between MethodTracer.i and MethodTracer.o with its own number. The
 * conversation methods only delegate to the router and reshape its results.
 */
package com.zalnera.social.biz.chat.router

import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.views.activitys.ActiveMessageHomeActivity
import com.zalnera.social.biz.chat.views.activitys.ChatBgSettingActivity
import com.zalnera.social.biz.chat.views.activitys.SocialChatBgSettingsActivity
import com.zalnera.social.events.SocialChatVipRightChangeEvent
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService
import com.dorvinia.cylavik.common.base.router.provider.social.SocialRecentlyConversationsPageData

class IMessageModuleServiceImpl : IMessageModuleService {

    override fun startBgSettingActivity(context: Context, scene: Int, liveId: Long) {
        MethodTracer.i(24952)
        // Scene 1 opens SocialChatBgSettingsActivity and ignores liveId; every other scene passes
        // both scene and liveId to ChatBgSettingActivity.
        if (scene == 1){
            SocialChatBgSettingsActivity.startActivity(context)
        }else{
            ChatBgSettingActivity.startActivity(context, scene, liveId)
        }
        MethodTracer.o(24952)
    }

    override fun getIntentForMessage(context: Context): Intent {
        MethodTracer.i(24947)
        // The nullable result of intentFor is asserted non-null, so a null from it throws
        // NullPointerException here.
        val intent = ActiveMessageHomeActivity.intentFor(context)!!
        MethodTracer.o(24947)
        return intent
    }

    override suspend fun getRecentlyConv(count: Int): List<Long> {
        MethodTracer.i(24948)
        val convList = ConversationDataAccessRouter.get().getRecentlyConversations(count)
        // This keeps only each conversation's id, in the order the router returned them.
        val idList = convList.map {
            it.id
        }.toList()
        MethodTracer.o(24948)
        return idList
    }

    /**
     * The router's page of conversation ids; an empty page without more when the router has none.
     */
    override suspend fun getRecentlyConvPaged(
        page: Int,
        pageSize: Int
    ): SocialRecentlyConversationsPageData {
        MethodTracer.i(24949)
        val conversationDataAccessRouter = ConversationDataAccessRouter.get()
        val convList = conversationDataAccessRouter.getRecentlyConversationsPaged(page, pageSize)
            ?: SocialRecentlyConversationsPageData(emptyList(), false)
        MethodTracer.o(24949)
        return convList
    }

    override fun getConversationStorage(): Int {
        MethodTracer.i(24950)
        val conversationDataAccessRouter = ConversationDataAccessRouter.get()
        // This returns the unread count of the first conversation the router yields when excluding
        // order 8, or 0 when there is none.
        val unreadCount = conversationDataAccessRouter.getFirstConversationExcludeOrder(listOf(8))?.unreadCount ?: 0
        MethodTracer.o(24950)
        return unreadCount
    }

    override fun switchFoldStrangerConversations() {
        MethodTracer.i(24951)
        // It only asks the router to refresh its conversations; nothing specific to folding
        // happens in this method.
        ConversationDataAccessRouter.get().toRefreshConversations()
        MethodTracer.o(24951)
    }

    /**
     * 处理会员身份变化
     */
    override fun handleVipRightChange(vipRight: ZalneRaBusiness.structLZPPChatVipRight) {
        // The change is only forwarded as a SocialChatVipRightChangeEvent; the handling happens
        // wherever that event is received.
        MethodTracer.i(24953)

        SocialChatVipRightChangeEvent.post(vipRight)
        MethodTracer.o(24953)
    }
}
