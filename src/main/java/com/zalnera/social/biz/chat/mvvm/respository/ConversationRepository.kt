/*
 * Serves the chat conversation list: queries, counts, pinning, hiding and trimming go straight to
 * one lazily obtained ConversationDataAccessRouter. observeMainConversations picks which message
 * types to watch from two settings, and getLatestStrangerConv folds all type-7 conversations into
 * one summary row or a placeholder.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ConversationRepository {
    /**
     * 对话列表 DB 访问路由
     */
    private val convDbRouter: ConversationDataAccessRouter by lazy {
        // Fetched on first use and then shared by every method here, so the router is not touched
        // until one of them is called.
        ConversationDataAccessRouter.get()
    }

    /**
     * 观测会话列表
     */
    fun observeConversations(messageType: List<Int>): Flow<List<Conversation>> {
        MethodTracer.i(23316)
        return convDbRouter.observeAllConversations(messageType).also {
            MethodTracer.o(23316)
        }
    }

    /**
     * 观测主会话列表
     */
    fun observeMainConversations(): Flow<List<Conversation>>{
        MethodTracer.i(23315)
        // Type 6 is always watched; types 7 and 8 are added only when their settings allow, e.g.
        // stranger messages packed and sky conversations not hidden gives [6, 8].
        val messageType = mutableListOf<Int>()
        messageType.add(6)
        // When stranger messages are packed, type 7 is left out here because getLatestStrangerConv
        // shows those conversations as one merged row instead.
        if (!UserSettingManager.get()
                .isStrangerMessagePacked()) {
            messageType.add(7)
        }
        if (!AppConfig.getInstance().isSkyConversationHidden()) {
            messageType.add(8)
        }
        return convDbRouter.observeAllConversations(messageType).also {
            MethodTracer.o(23315)
        }
    }

    /**
     * 获取会话列表
     */
    suspend fun fetchAllConversations2(messageType: List<Int>) : List<Conversation> {
        MethodTracer.i(23314)
        return convDbRouter.fetchAllConversations(messageType).also {
            MethodTracer.o(23314)
        }
    }

    /**
     * 获取会话数量总数
     */
    suspend fun fetchTotalCount2(): Int {
        MethodTracer.i(23320)
        return convDbRouter.fetchTotalCount().also {
            MethodTracer.o(23320)
        }
    }

    /**
     * 置顶会话
     */
    suspend fun updateIsTopped2(conversationId: Long, isTopped: Boolean) {
        MethodTracer.i(23319)
        convDbRouter.updateIsTopped(conversationId, isTopped)
        MethodTracer.o(23319)
    }

    /**
     * Builds the placeholder row used when stranger messages are not packed and when there are no
     * type-7 conversations; it carries the same id and type as a merged row from
     * buildLatestStrangerConv.
     */
    fun createEmptyConversation(): Conversation {
        MethodTracer.i(23325)
        val conversation = Conversation()
        conversation.messageType = 7
        conversation.content = "暂无消息"
        conversation.id = 7L
        conversation.unreadCount = 0
        conversation.direction = 3
        return conversation.also {
            MethodTracer.o(23325)
        }
    }

    /**
     * 获取默认会话
     */
    private fun getDefaultConvFlow(): Flow<Conversation> = flow {
        // Emits one fresh placeholder per collection and then completes, so it never updates
        // afterwards.
        emit(
            createEmptyConversation()
        )
    }



    private fun buildLatestStrangerConv(conversations: List<Conversation>): Conversation {
        MethodTracer.i(23318)
        // An empty list yields the placeholder with unreadCount 0 rather than failing on first().
        if (conversations.isEmpty()) {
            Logz.tag(tag = "ConversationViewModel")
                .d("getLatestStrangerConv empty")
            return createEmptyConversation().also {
                MethodTracer.o(23318)
            }
        }

        // The first element supplies the shown content, title, direction and time, so the row
        // reflects whichever conversation the router lists first.
        val firstConversation = conversations.first()

        var unreadCount = 0
        // Unread counts of all stranger conversations are summed, e.g. 2, 0 and 3 give 5.
        conversations.forEach {
            unreadCount += it.unreadCount
        }
        Logz.tag(tag = "ConversationViewModel")
            .d("getLatestStrangerConv size=${conversations.size}")
        return Conversation().apply {
            this.unreadCount = unreadCount
            this.content = firstConversation.content
            this.title = firstConversation.title
            this.direction = firstConversation.direction
            this.time = firstConversation.time
            // A non-empty note name for the first conversation's id replaces its title; a null
            // note or an empty name keeps the original title.
            val note = UserNoteManager.getNoteByUserId(firstConversation.id)
            val noteName = note?.noteName?.takeIf { it.isNotEmpty() }
            if (noteName != null) {
                this.title = noteName
            }
            id = 7L
            messageType = 7
        }.also {
            MethodTracer.o(23318)
        }
    }

    /**
     * 获取最新的陌生人会话。
     * 陌生人消息未打包时返回默认会话，否则将陌生人会话合并为一条展示。
     */
    fun getLatestStrangerConv(): Flow<Conversation> {
        MethodTracer.i(23317)
        if (!UserSettingManager.get()
                .isStrangerMessagePacked()
        ) {
            return getDefaultConvFlow().also {
                MethodTracer.o(23317)
            }
        }
        // Each new list from the router is rebuilt into one summary, and distinctUntilChanged
        // drops a summary that Conversation's equals finds equal to the previous one.
        return observeConversations(listOf(7))
            .map {
                buildLatestStrangerConv(it)
            }
            .distinctUntilChanged().also {
                MethodTracer.o(23317)
            }
    }

    /**
     * Takes the conversation off the list; its messages stay with the IM client.
     */
    suspend fun hideConversation(conversationId: Long) {
        convDbRouter.deleteConversationAsync(conversationId)
    }

    /**
     * 删除超出最大count数量的会话
     */
    suspend fun deleteOverMaxCountConversations(maxCount: Int): Boolean {
        MethodTracer.i(23322)
        return convDbRouter.deleteAllOverMaxCountConversation(maxCount).also {
            MethodTracer.o(23322)
        }
    }

    /**
     * Builds the same request, with the same op 12376, as
     * ActiveMsgHomeRespository.fetchSetAllMessageReaded, and likewise returns the Deferred without
     * waiting for the reply.
     */
    fun requestSetAllMessageReaded(): Deferred<ZalneRaBusiness.ResponsePPSetMessageReaded.Builder> {
        MethodTracer.i(23327)
        val request = ZalneRaBusiness.RequestPPSetMessageReaded.newBuilder()
        request.run {
            head = PBHelper.buildHead()
        }
        val response = ZalneRaBusiness.ResponsePPSetMessageReaded.newBuilder()
        return PBCoTask(request, response).apply { setOP(12376) }.sendAsync().also {
            MethodTracer.o(23327)
        }
    }
}
