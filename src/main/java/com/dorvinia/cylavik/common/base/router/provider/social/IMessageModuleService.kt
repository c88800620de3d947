/*
 * Declares the service contract of the IM message module on top of IBaseService. It covers recent
 * conversation lookups, message screen launchers and handling of chat VIP rights.
 */
package com.dorvinia.cylavik.common.base.router.provider.social

import android.content.Context
import android.content.Intent
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 * im消息组件对外提供服务接口
 *
 */
interface IMessageModuleService : IBaseService {

    /**
     * Suspends the caller. A null result is allowed and is distinct from an empty list.
     */
    suspend fun getRecentlyConv(count: Int): List<Long>?

    /**
     * 获取会话存储策略
     */
    fun getConversationStorage(): Int

    fun getIntentForMessage(context: Context): Intent

    fun startBgSettingActivity(context: Context,scene :Int, liveId: Long)

    fun switchFoldStrangerConversations()

    /**
     * Paged form of getRecentlyConv that never returns null: it wraps the ids with a hasMore flag.
     */
    suspend fun getRecentlyConvPaged(page: Int, pageSize: Int): SocialRecentlyConversationsPageData

    fun handleVipRightChange(vipRight: ZalneRaBusiness.structLZPPChatVipRight)

}
