/*
 * Feeds a private chat's message list from the IM client through RongYunManager: pages of history
 * going back from the oldest loaded message, live messages and recalls arriving on EventBus, and
 * the conversation's unread count. Opening a chat goes through loadHistoryMessagesWithUnreadCount,
 * which records the unread count first so markFirstUnread can report which loaded message was the
 * first unread. All history passes handleHistoryMessages, which hides messages sent before the
 * stored clear time. The view supplies its current sorted list through setProvider, and
 * clearMessage resets the paging state when that list is emptied.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.SortedList
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.base.utils.ConversationUtils
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.models.bean.ConversationExtraInfo
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage
import com.zalnera.social.biz.chat.models.rongyun.RongYunMessageEvent
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc: 私聊消息列表的消息：历史消息分页、未读数、收到与撤回的消息、删除时间。
 * 消息保存在 IM 客户端（RongYunManager），列表只持有已加载的部分（由 [IProvider] 提供）。
 */
class SocialChatMsgViewModel : BaseV2ViewModel() {

    private var provider: IProvider? = null
    private var conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
    /**
     * Also the filter for EventBus messages; it stays empty until a load or getLatestDeleteMsgTime
     * sets it.
     */
    private var targetUserId: String = ""

    /** 已加载到最早的消息 */
    private var loadAll = false
    /**
     * Set while a history request is in flight; another request in that time returns without
     * asking the client.
     */
    private var loading = false

    /** 用户清空聊天记录的时间，早于它的消息不显示 */
    private var latestDeleteMsgTime = 0L

    /** 打开会话时的未读数，用于定位第一条未读消息 */
    private var historyUnreadCount = 0
    /**
     * The number of messages loaded across pages since the last clear, compared with
     * historyUnreadCount to find the page holding the first unread.
     */
    private var loadedHistoryCount = 0

    /** 已加载的消息中是否有打招呼消息 */
    var hasSayHiMessage = false
        private set

    val messagesLiveData = MutableLiveData<List<Message>>()
    val recallMessagesLiveData = MutableLiveData<Pair<Message, MessageContent>>()
    val receiveMessagesLiveData = MutableLiveData<List<Message>>()
    val unreadCountLiveData = MutableLiveData<Int>()
    val historyLatestUnreadMsgIdLiveData = MutableLiveData<Int>()
    val loadAllMsgLiveData: LiveData<Boolean> = MutableLiveData()

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        provider = null
    }

    fun setProvider(provider: IProvider?) {
        this.provider = provider
    }

    fun isLoadAll(): Boolean = loadAll

    /**
     * 读出本会话保存的清空时间（没有时为 0）
     */
    fun getLatestDeleteMsgTime(targetUserId: String): Long {
        this.targetUserId = targetUserId
        // An id that is not a number leaves the current value, and with no stored extra the value
        // already held is kept as well.
        val id = targetUserId.toLongOrNull() ?: return latestDeleteMsgTime
        ConversationExtraStorage.get().getConversationExtra(id)?.let {
            latestDeleteMsgTime = it.latestDeleteMsgTime
        }
        return latestDeleteMsgTime
    }

    /**
     * 打开会话：先取未读数，再加载最新一页（未读多于一页时加载到第一条未读）
     */
    fun loadHistoryMessagesWithUnreadCount(
        conversationType: Conversation.ConversationType,
        targetUserId: String,
        count: Int
    ) {
        this.conversationType = conversationType
        this.targetUserId = targetUserId
        // The page is loaded only once the unread count is known, so markFirstUnread has it.
        RongYunManager.getInstance().getUnreadCount2(conversationType, targetUserId,
            object : RongIMClient.ResultCallback<Int>() {
                override fun onSuccess(unreadCount: Int?) {
                    historyUnreadCount = unreadCount ?: 0
                    unreadCountLiveData.postValue(historyUnreadCount)
                    // Asks for at least as many messages as are unread, so the first unread falls
                    // in the first page: with count 20 and 35 unread, 35 are requested.
                    loadHistoryMessages(conversationType, targetUserId, maxOf(count, historyUnreadCount))
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    historyUnreadCount = 0
                    // On failure the unread count is taken as 0 and no first-unread id is
                    // reported.
                    loadHistoryMessages(conversationType, targetUserId, count)
                }
            })
    }

    /**
     * 加载列表最早一条消息之前的一页；列表为空时加载最新一页
     */
    fun loadHistoryMessages(conversationType: Conversation.ConversationType, targetUserId: String, count: Int) {
        // Guards against overlapping requests and against asking again once the start of the
        // history has been reached.
        if (loading || loadAll) {
            return
        }
        loading = true
        this.conversationType = conversationType
        this.targetUserId = targetUserId
        val messages = provider?.getMessages()
        // The first item of the provider's list is passed as the oldest loaded message, or -1 when
        // the list is empty.
        val oldestMessageId = if (messages != null && messages.size() > 0) messages[0].messageId else -1
        RongYunManager.getInstance().getHistoryMessages2(conversationType, targetUserId, oldestMessageId, count,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(list: List<Message>?) {
                    loading = false
                    val page = list ?: emptyList()
                    // A short page means there is no more history: asking for 20 and getting 12
                    // sets loadAll, and later calls return at once until clearMessage.
                    if (page.size < count) {
                        loadAll = true
                        (loadAllMsgLiveData as MutableLiveData).postValue(true)
                    }
                    markFirstUnread(page)
                    handleHistoryMessages(page)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    loading = false
                    // An error posts an empty list, so the list still gets an answer.
                    messagesLiveData.postValue(emptyList())
                }
            })
    }

    /** 第一条未读消息落在这一页时，交出它的 id 以便高亮 */
    private fun markFirstUnread(page: List<Message>) {
        val before = loadedHistoryCount
        loadedHistoryCount += page.size
        // Example: 25 unread and a first page of 25 give before 0 and loaded 25, so page[24] is
        // reported; with 0 unread the range never holds it and nothing is posted.
        if (historyUnreadCount in (before + 1)..loadedHistoryCount) {
            // 历史页按从新到旧排列
            historyLatestUnreadMsgIdLiveData.postValue(page[historyUnreadCount - before - 1].messageId)
        }
    }

    /**
     * 去掉清空时间之前的消息后交给列表
     */
    fun handleHistoryMessages(messages: List<Message>) {
        // A message sent exactly at the clear time is still shown.
        val shown = messages.filter { it.sentTime >= latestDeleteMsgTime }
        if (shown.any { it.content is PlaySayHiToPlayerMsg }) {
            // Set only here or on a live message, and reset only by clearMessage.
            hasSayHiMessage = true
        }
        messagesLiveData.postValue(shown)
    }

    /** 列表清空后重新开始分页 */
    fun clearMessage() {
        loadAll = false
        loading = false
        hasSayHiMessage = false
        historyUnreadCount = 0
        loadedHistoryCount = 0
    }

    /**
     * 清空聊天记录：记下该消息的时间，之后只显示更新的消息
     */
    fun saveLatestDeleteMsgInfo(message: Message) {
        latestDeleteMsgTime = message.sentTime
        // The message's own target id is preferred; if neither id is numeric, only the in-memory
        // time changes.
        val id = message.targetId?.toLongOrNull() ?: targetUserId.toLongOrNull() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val old = ConversationExtraStorage.get().getConversationExtra(id)
            // The stored latest message id is kept and only the clear time is replaced.
            ConversationExtraStorage.get().saveConversationExtra(
                ConversationExtraInfo(id, old?.latestMsgId ?: 0L, message.sentTime)
            )
        }
    }

    /**
     * 删除消息后，会话的预览改为列表里剩下的最新一条
     */
    fun updateConversationLatestMessage(
        conversationType: Conversation.ConversationType,
        targetUserId: String,
        messages: SortedList<Message>,
        deleted: Message
    ) {
        val id = targetUserId.toLongOrNull() ?: return
        var latest: Message? = null
        // Scans from the end for the first message that is not the deleted one, which then becomes
        // the preview.
        for (i in messages.size() - 1 downTo 0) {
            if (messages[i].messageId != deleted.messageId) {
                latest = messages[i]
                break
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val router = ConversationDataAccessRouter.get()
            if (latest != null) {
                val conversation = ConversationUtils.buildConversation(latest, true)
                // The rebuilt conversation takes the unread count already stored, or 0, so
                // deleting a message does not change it.
                conversation.unreadCount = router.getConversation(id)?.unreadCount ?: 0
                router.updateConversation(conversation)
            } else {
                // With no message left, the preview content is emptied.
                router.updateConversationContent(id, "")
            }
        }
    }

    /**
     * 看到的最新一条消息及之前的消息记为已读，并更新会话的未读数
     */
    fun clearUnReadCountByTimestamp(
        isNeedUpdate: Boolean,
        conversationType: Conversation.ConversationType,
        targetUserId: String,
        message: Message
    ) {
        // Without isNeedUpdate, a message the user sent clears nothing.
        if (!isNeedUpdate && message.messageDirection == Message.MessageDirection.SEND) {
            return
        }
        // Marks messages up to this message's sent time as read, then reads the count again so the
        // remaining unread reaches both the screen and the stored conversation.
        RongYunManager.getInstance().clearMessagesUnreadStatusBefore(conversationType, targetUserId, message.sentTime,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    RongYunManager.getInstance().getUnreadCount2(conversationType, targetUserId,
                        object : RongIMClient.ResultCallback<Int>() {
                            override fun onSuccess(unreadCount: Int?) {
                                val left = unreadCount ?: 0
                                unreadCountLiveData.postValue(left)
                                targetUserId.toLongOrNull()?.let {
                                    ConversationDataAccessRouter.get().updateConversationUnReadCount(it, left)
                                }
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                            }
                        })
                }

                // A failure in either step leaves the screen and the stored count unchanged.
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            })
    }

    /**
     * 收到（或发出）本会话的消息交给列表；撤回的消息换成撤回提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRongYunMessageEvent(event: RongYunMessageEvent) {
        val message = event.lzMessage?.ryMessage ?: return
        // Events for other chats, or any event before a target is set, are ignored.
        if (message.targetId != targetUserId || message.conversationType != conversationType) {
            return
        }
        val recall = event.recallNotification
        // A recall is handed on as the message with its recall notice and is not treated as a new
        // message.
        if (recall != null) {
            recallMessagesLiveData.value = Pair(message, recall)
            return
        }
        if (message.content is PlaySayHiToPlayerMsg) {
            hasSayHiMessage = true
        }
        // Set directly rather than posted, since the subscriber runs on the main thread.
        receiveMessagesLiveData.value = listOf(message)
    }

    interface IProvider {
        fun getMessages(): SortedList<Message>
    }
}
