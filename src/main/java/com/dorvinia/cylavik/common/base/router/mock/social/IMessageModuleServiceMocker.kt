/*
 * Gives IMessageModuleService an implementation that answers every query with an empty or zero
 * result and ignores every action. Its suspend methods return at once and never actually suspend,
 * so coroutine callers resume immediately. Most methods are wrapped in a numbered MethodTracer
 * pair, but the conversation storage and fold switch methods have no tracer calls.
 */
package com.dorvinia.cylavik.common.base.router.mock.social

import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService
import com.dorvinia.cylavik.common.base.router.provider.social.SocialRecentlyConversationsPageData

class IMessageModuleServiceMocker : IMocker(), IMessageModuleService {

    override fun getIntentForMessage(context: Context): Intent {
        MethodTracer.i(53613)
        val intent = Intent()
        MethodTracer.o(53613)
        return intent
    }

    /**
     * Returns 0 for any state and, unlike its neighbours, makes no tracer calls.
     */
    override fun getConversationStorage(): Int {
        return 0
    }

    override fun switchFoldStrangerConversations() {
    }

    /**
     * Returns an empty list, never null, even though the type allows null; count is ignored, so
     * asking for 20 still yields zero ids.
     */
    override suspend fun getRecentlyConv(count: Int): List<Long>? {
        MethodTracer.i(53614)
        val list = emptyList<Long>()
        MethodTracer.o(53614)
        return list
    }


    /**
     * page and pageSize are ignored, so asking for page 3 with size 20 returns an empty list and
     * the flag false, the same as page 0.
     */
    override suspend fun getRecentlyConvPaged(page: Int, pageSize: Int): SocialRecentlyConversationsPageData {
        MethodTracer.i(53615)
        val data = SocialRecentlyConversationsPageData(emptyList(), false)
        MethodTracer.o(53615)
        return data
    }

    override fun startBgSettingActivity(context: Context, scene: Int, liveId: Long) {
        MethodTracer.i(53616)
        MethodTracer.o(53616)
    }

    /**
     * The vip right struct is never read, so a change in rights has no effect here.
     */
    override fun handleVipRightChange(vipRight: ZalneRaBusiness.structLZPPChatVipRight) {
        MethodTracer.i(53617)
        MethodTracer.o(53617)
    }
}
