/*
 * Shows one private chat conversation as a RecyclerView, with header views stacked above the
 * messages through a ConcatAdapter. History is loaded page by page through SocialChatMsgViewModel,
 * but only once the RongCloud database reports it is open. LiveData observers feed messages into
 * msgAdapter, which reveals the list after the first page and drives scrolling, unread clearing
 * and read receipts. The three ViewModels read msgAdapter's SortedList through providers that are
 * set in init and cleared on detach. Concat positions include the headers, and message indices are
 * found by subtracting headerAdapter.itemCount.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.zalnera.base.ext.getViewModel
import com.zalnera.base.ext.toastShort
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.RichTextMsg
import com.zalnera.social.biz.chat.privatechat.adapter.SocialHeaderAdapter
import com.zalnera.social.biz.chat.privatechat.adapter.SocialPrivateChatMsgAdapter
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatLoadMsgCallback
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatMsgCallback
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatMsgOperateCallBack
import com.zalnera.social.biz.chat.privatechat.interf.SocialIHistoryNewMsgListener
import com.zalnera.social.biz.chat.privatechat.interf.SocialIScrollStateChangedListener
import com.zalnera.social.biz.chat.privatechat.interf.SocialISizeChangeListener
import com.zalnera.social.biz.chat.privatechat.utils.ImVoicePlayer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialBaseChatMsgViewHolder
import com.zalnera.social.biz.chat.privatechat.viewmodel.SocialChatMsgBusinessLogicViewModel
import com.zalnera.social.biz.chat.privatechat.viewmodel.SocialChatMsgReceiptStatusViewModel
import com.zalnera.social.biz.chat.privatechat.viewmodel.SocialChatMsgViewModel
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 私信聊天列表视图
 * 消息数据由 SocialChatMsgViewModel 等 ViewModel 提供
 */
class SocialPrivateChatListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), Observer<List<Message>> {

    companion object {
        /**
         * Page size passed to every history load, both the first page and the older pages.
         */
        private const val LOAD_COUNT = 20
        /**
         * Number of message rows from the top at or below which loadMoreIfNearTop fetches the next
         * older page.
         */
        private const val TOP_PRELOAD_THRESHOLD = 10
    }

    // Adapters
    private val headerAdapter: SocialHeaderAdapter by lazy { SocialHeaderAdapter() }

    /**
     * Owns the SortedList that all three ViewModels read through their providers; its indices are
     * message indices, without the header offset.
     */
    private val msgAdapter: SocialPrivateChatMsgAdapter by lazy { SocialPrivateChatMsgAdapter() }

    // ConcatAdapter 管理
    private val concatAdapter by lazy {
        // Headers come first, so each message's concat position is its index plus
        // headerAdapter.itemCount; registerAllMsgTypes runs once, on first access, before initView
        // attaches the adapter.
        ConcatAdapter(headerAdapter, msgAdapter.apply {
            registerAllMsgTypes()
        })
    }

    // ViewModels（懒加载，首次访问时初始化）
    // 消息管理 ViewModel
    private val viewModel: SocialChatMsgViewModel? by lazy {
        // Typed nullable, so every use goes through ?. and does nothing when no ViewModel is
        // returned.
        getViewModel(SocialChatMsgViewModel::class.java)
    }
    // 消息已读状态 ViewModel
    private val receiptStatusViewModel: SocialChatMsgReceiptStatusViewModel? by lazy {
        getViewModel(SocialChatMsgReceiptStatusViewModel::class.java)
    }
    // 消息业务逻辑 ViewModel
    private val businessLogicViewModel: SocialChatMsgBusinessLogicViewModel? by lazy {
        getViewModel(SocialChatMsgBusinessLogicViewModel::class.java)
    }

    // State
    private var scrollPending = false
    /**
     * True until the first messagesLiveData emission; it gates finishInitialLoad, makes
     * scrollToUnreadIfNeeded skip, and reloadIfNotLatest sets it back to true.
     */
    private var needsInitialScroll = true
    /**
     * Cleared in onDetachedFromWindow; the delayed reveal in finishInitialLoad checks it.
     */
    private var isAttached = true  // 跟踪 View 是否已 attach
    /**
     * Set when loadForTargetUser runs before the database is open; the databaseOpenLiveData
     * observer then loads history and clears it.
     */
    private var waitingForDb = false  // 是否等待数据库就绪后再加载历史消息
    private var conversationType = Conversation.ConversationType.PRIVATE
    /**
     * Empty until loadForTargetUser; while empty, the database-ready load and loadMoreIfNearTop do
     * nothing.
     */
    private var targetUserId: String = ""

    // Callbacks
    private var chatMsgCallback: SocialIChatMsgCallback? = null
    private var historyNewMsgListener: SocialIHistoryNewMsgListener? = null
    private var scrollStateChangedListener: SocialIScrollStateChangedListener? = null
    /**
     * Invoked once, from finishInitialLoad on the first emission.
     */
    private var firstLoadCallback: (() -> Unit)? = null
    private var sizeChangeListener: SocialISizeChangeListener? = null
    private var loadMsgCallback: SocialIChatLoadMsgCallback? = null

    /**
     * Shared by reference with msgAdapter, so setDarkStyle mutates it in place and then rebinds
     * the visible rows.
     */
    private val msgItemConfig by lazy { SocialMessageItemConfig() }

    // Layout Manager
    private val linearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * The adapter and config are attached before providers and observers are registered, so a
     * LiveData value delivered right away finds the adapter ready.
     */
    init {
        initView()
        // 初始化 ViewModel 和监听器
        setupViewModelProviders()
        observeLiveData()
    }

    // ==================== 初始化方法 ====================

    private fun initView() {
        layoutManager = linearLayoutManager
        adapter = concatAdapter

        msgAdapter.setMessageItemConfig(msgItemConfig)

        // 待处理消息回调：重置历史新消息计数
        msgAdapter.setPendingCallback {
            // Any pending-message event from the adapter resets the history new-message count
            // shown by the listener to zero.
            historyNewMsgListener?.onHistoryNewMsgCountChanged(0)
        }

        // disable item animation
        itemAnimator = null
        // 初始隐藏，等待第一次加载完成后再显示
        visibility = INVISIBLE
        isVerticalScrollBarEnabled = false

        // Keeps up to 10 off-screen holders bound, so short scrolls back do not need a rebind.
        setItemViewCacheSize(10)
        setupRecycledViewPool()
    }

    private fun setupRecycledViewPool() {
        // Raises the recycled-holder cap for the listed view types so long conversations reuse
        // more views; other types keep RecyclerView's default cap of 5.
        recycledViewPool.apply {
            setMaxRecycledViews(0, 15)
            setMaxRecycledViews(4, 10)
            setMaxRecycledViews(9, 8)
            setMaxRecycledViews(26, 10)
            setMaxRecycledViews(5, 8)
            setMaxRecycledViews(15, 8)
            setMaxRecycledViews(38, 8)
            setMaxRecycledViews(16, 10)
        }
    }

    // 设置 ViewModel Providers（直接使用 adapter 引用）
    private fun setupViewModelProviders() {
        // SocialChatMsgViewModel.IProvider - 直接使用 msgAdapter
        viewModel?.setProvider(object : SocialChatMsgViewModel.IProvider {
            override fun getMessages(): SortedList<Message> {
                return msgAdapter.getMessages()
            }
        })

        // SocialChatMsgReceiptStatusViewModel.IProvider - 直接使用 msgAdapter 和 linearLayoutManager
        receiptStatusViewModel?.setProvider(object : SocialChatMsgReceiptStatusViewModel.IProvider {
            // Getter reads the field on each call, so a later loadForTargetUser is seen without
            // resetting the provider.
            override val targetUserId: String get() = this@SocialPrivateChatListView.targetUserId
            override fun getMessages(): SortedList<Message> {
                return msgAdapter.getMessages()
            }
            // Converts the last visible concat position to a message index; with 2 headers and
            // last visible 11 this returns 9, and it goes negative when only headers are visible
            // or nothing is laid out.
            override fun getLastVisiblePosition(): Int = linearLayoutManager.findLastVisibleItemPosition() - headerAdapter.itemCount
        })

        // SocialChatMsgBusinessLogicViewModel.IProvider - 直接使用 msgAdapter
        businessLogicViewModel?.setProvider(object : SocialChatMsgBusinessLogicViewModel.IProvider {
            override fun getMessages(): SortedList<Message> {
                return msgAdapter.getMessages()
            }
        })
    }

    // 监听 ViewModel 的 LiveData（仅在 context 为 FragmentActivity 时）
    private fun observeLiveData() {
        // SocialChatMsgViewModel 监听
        val activity = context as? FragmentActivity
        // All LiveData observers below, including observeForever, are registered only for a
        // FragmentActivity context; otherwise only the operate callback is set.
        if (activity != null) {
            // scrollToUnreadIfNeeded runs before addMessages so it reads the layout and message
            // count from before the new page is added.
            viewModel?.messagesLiveData?.observe(activity) { messages ->
                if (!messages.isNullOrEmpty()) {
                    // 有消息时检查是否需要定位到未查看消息
                    scrollToUnreadIfNeeded()
                }
                msgAdapter.addMessages(messages)
                // A pending scroll means scrollToTargetOrLoad asked for an older page; re-running
                // it after layout searches the enlarged list, repeating page by page until the
                // target is found or all history is loaded.
                if (scrollPending) {
                    post { scrollToTargetOrLoad() }
                }
                finishInitialLoad()

                // 查询消息状态
                businessLogicViewModel?.queryMessageState(messages)
            }

            // Each emission is a pair of the recalled message and its replacement content.
            viewModel?.recallMessagesLiveData?.observe(activity) { (message, content) ->
                msgAdapter.updateMessageContent(message, content)
            }

            // Observes forever with this view as the Observer, so new messages reach onChanged
            // regardless of activity state; it is removed in onDetachedFromWindow.
            viewModel?.receiveMessagesLiveData?.observeForever(this)

            viewModel?.unreadCountLiveData?.observe(activity) { count ->
                historyNewMsgListener?.onHistoryNewMsgCountChanged(count)
            }

            // 当加载历史消息时，更新 adapter 中的高亮消息 ID
            viewModel?.historyLatestUnreadMsgIdLiveData?.observe(activity) { msgId ->
                msgAdapter.setHighlightMsgId(msgId)
            }

            viewModel?.loadAllMsgLiveData?.observe(activity) { status ->
                loadMsgCallback?.onLoadAllMsg(status)
            }
        }

        // SocialChatMsgReceiptStatusViewModel 监听
        if (activity != null) {
            // Positions are passed to msgAdapter, so they are message indices without the header
            // offset.
            receiptStatusViewModel?.getUpdatePositionsLiveData()?.observe(activity) { positions ->
                positions.forEach { position ->
                    msgAdapter.notifyItemChanged(position)
                }
            }
        }

        // SocialChatMsgBusinessLogicViewModel 监听
        if (activity != null) {
            // A null position signals a failed operation and only shows the network-error toast.
            businessLogicViewModel?.positionLiveData?.observe(activity) { position ->
                if (position == null) {
                    context.getString(R.string.common_net_error).toastShort()
                    return@observe
                }
                msgAdapter.notifyItemChanged(position)
            }

            businessLogicViewModel?.updatePositionLiveData?.observe(activity) { positions ->
                positions.forEach { position ->
                    msgAdapter.notifyItemChanged(position)
                }
            }
        }

        // 监听 RongCloud 数据库就绪事件
        if (activity != null) {
            // LiveData delivers its current value on subscribe, so an already-open database also
            // triggers a pending load here.
            RongYunManager.getInstance().databaseOpenLiveData
                .observe(activity) { isReady ->
                    if (isReady && waitingForDb && targetUserId.isNotEmpty()) {
                        // Cleared before loading so a later true emission does not load history
                        // again.
                        waitingForDb = false
                        loadHistory()
                    }
                }
        }

        // 设置消息操作回调
        msgAdapter.setOperateCallBack(object : SocialIChatMsgOperateCallBack {
            override fun onMsgItemClick(message: Message?) {
                chatMsgCallback?.onMsgItemClick(message)
            }

            override fun onMsgLongClick(message: Message?): Boolean {
                return chatMsgCallback?.onMsgLongClick(message) ?: false
            }

            override fun onResendMsg(message: Message?) {
                chatMsgCallback?.onResendMsg(message)
            }

            override fun onUserPortraitClick(message: Message?) {
                // message 为 null 时使用 0
                val senderUserId = message?.senderUserId?.toLong() ?: 0L
                chatMsgCallback?.onUserPortraitClick(senderUserId)
            }
        })
    }

    /** 加载历史消息 */
    private fun loadHistory() {
        // Latest delete time is requested before the first page loads.
        viewModel?.getLatestDeleteMsgTime(targetUserId)
        // Only the first page uses the unread-count variant; older pages go through
        // loadOlderMessages.
        viewModel?.loadHistoryMessagesWithUnreadCount(conversationType, targetUserId, LOAD_COUNT)
    }

    /** 完成初始化加载 */
    private fun finishInitialLoad() {
        if (needsInitialScroll) {
            needsInitialScroll = false

            // 初始化加载完成后触发已读处理
            receiptStatusViewModel?.onReadReceiptMessage(isFirstLoad = true)

            firstLoadCallback?.invoke()

            // 先滚动到底部
            scrollToBottom()

            // 延迟显示，等待布局完成
            this.postDelayed({
                if (isAttached) {
                    visibility = VISIBLE
                    // 接近顶部时预加载历史消息
                    post { loadMoreIfNearTop() }
                }
            }, 200)
        }
    }

    // ==================== 滚动方法 ====================

    fun scrollToBottom() {
        // Posted so it runs after pending adapter updates; an empty list does nothing, and
        // dispatchScrollIdle makes the jump also run the idle handling (unread clearing and
        // receipts).
        post {
            if (concatAdapter.itemCount > 0) {
                scrollToPosition(concatAdapter.itemCount - 1)
                dispatchScrollIdle()
            }
        }
    }

    /**
     * 滚动到目标消息或加载
     *
     * - 有高亮目标位置：直接跳转
     * - 已加载全部历史：取消加载，滚动到顶部
     * - 其他情况：加载历史消息
     */
    fun scrollToTargetOrLoad() {
        // Set up front and cleared only by the two early returns; in the load branch it stays true
        // so the messagesLiveData observer calls this again when the page arrives.
        scrollPending = true

        // 1. 优先滚动到目标位置
        val highlightPos = msgAdapter.findHighlightPosition()
        // findHighlightPosition returns a message index, so the header count is added to get the
        // concat position.
        if (highlightPos >= 0) {
            smoothScrollToPosition(highlightPos + headerAdapter.itemCount)
            scrollPending = false
            (context as? BaseActivity)?.dismissProgressDialog()
            return
        }

        // 2. 已加载全部：取消加载，滚动到顶部
        if (viewModel?.isLoadAll() == true) {
            scrollPending = false
            (context as? BaseActivity)?.dismissProgressDialog()
            scrollToTop()
            historyNewMsgListener?.onHistoryNewMsgCountChanged(0)
            return
        }

        // 3. 需要加载更多：加载历史消息
        (context as? BaseActivity)?.showProgressDialog(context.getString(R.string.loading), false, null)
        loadOlderMessages()
    }

    fun smoothScrollToBottom() {
        post {
            if (concatAdapter.itemCount > 0) {
                smoothScrollToPosition(concatAdapter.itemCount - 1)
                dispatchScrollIdle()
            }
        }
    }

    private fun scrollToTop() {
        post {
            // Checks the message count but scrolls to concat position 0, which is the first header
            // when headers exist.
            if (msgAdapter.itemCount > 0) {
                smoothScrollToPosition(0)
                dispatchScrollIdle()
            }
        }
    }

    /** 延迟滚动到指定消息位置 */
    fun scrollToPositionDeferred(position: Int) {
        // Message index plus header count; the scroll is posted and aligns that row to the top
        // edge with zero offset.
        val targetPosition = position + headerAdapter.itemCount
        post {
            linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0)
        }
    }

    // ==================== 加载方法 ====================

    fun loadOlderMessages() {
        viewModel?.loadHistoryMessages(conversationType, targetUserId, LOAD_COUNT)
    }

    private fun loadMoreIfNearTop() {
        // An empty target or an empty list never triggers paging.
        if (targetUserId.isEmpty() || msgAdapter.itemCount == 0) return
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        // Header rows make the difference negative, which also loads; with 1 header, a first
        // visible position of 11 gives 10 and loads, while 12 gives 11 and does not.
        if (firstVisible - headerAdapter.itemCount <= TOP_PRELOAD_THRESHOLD) {
            loadOlderMessages()
        }
    }

    fun loadForTargetUser(targetUserId: String) {
        this.targetUserId = targetUserId

        // 检查数据库是否已就绪
        val isDbReady = RongYunManager.getInstance().databaseOpenLiveData.value == true

        // Before the database is open, only the flag is set and the load waits for the
        // databaseOpenLiveData observer.
        if (!isDbReady) {
            // 数据库未就绪，等待就绪后再加载
            waitingForDb = true
            SocialLogServiceProvider.get().getChatPrivateChat().i("history load waits for RongCloud database")
            return
        }
        waitingForDb = false
        loadHistory()
    }

    /**
     * 列表未加载到最新消息时，清空并重新加载
     * @return 是否触发了重新加载
     */
    fun reloadIfNotLatest(targetUserId: String): Boolean {
        val messages = msgAdapter.getMessages()
        // An empty list never reloads.
        if (messages.size() == 0) return false
        // The adapter's latest time being newer than the last loaded message means the list holds
        // an older window; for example, 5000 against 4000 triggers a reload.
        if (msgAdapter.latestMessageTime > messages[messages.size() - 1].sentTime) {
            // Going back to the first-load state hides the list and runs finishInitialLoad again
            // when the fresh page arrives.
            needsInitialScroll = true
            visibility = INVISIBLE
            clearMessages()
            loadForTargetUser(targetUserId)
            return true
        }
        return false
    }

    /**
     * 处理历史消息并缓存
     * @param messages 从历史加载中获取的消息列表
     */
    fun handleHistoryMessages(messages: List<Message>) {
        viewModel?.handleHistoryMessages(messages)
    }

    // ==================== 消息处理方法 ====================

    override fun onChanged(msgList: List<Message>) {
        // Receives the observeForever emissions of receiveMessagesLiveData.
        onMessagesChanged(msgList)
    }

    fun onMessagesChanged(messages: List<Message>) {
        // adapter 记录的最新消息时间晚于列表最后一条消息时（列表未加载到最新），跳过添加
        val currentMessages = msgAdapter.getMessages()
        val adapterLatestTime = if (currentMessages.size() > 0) {
            msgAdapter.latestMessageTime
        } else 0L
        val msgListLatestTime = if (currentMessages.size() > 0) {
            currentMessages[currentMessages.size() - 1].sentTime
        } else 0L
        // While the list shows an older window, live messages are dropped so they do not land
        // beside unrelated history; with an empty list both times are 0 and the add proceeds.
        if (currentMessages.size() > 0 && adapterLatestTime > msgListLatestTime) {
            return
        }

        msgAdapter.addMessages(messages)

        // 以最后一条消息的方向为准
        var hasReceivedNewMsg = false
        // Each pass overwrites the flag, so only the last message's direction counts: [RECEIVE,
        // SEND] gives false and scrolls to the bottom.
        for (message in messages) {
            hasReceivedNewMsg = Message.MessageDirection.RECEIVE == message.messageDirection
        }

        val isInBottom = !canScrollVertically(1)

        // If a message was received while the user is scrolled up, a reminder is shown instead of
        // jumping to the bottom.
        if (hasReceivedNewMsg && !isInBottom) {
            historyNewMsgListener?.onNewMsgRemindShown(true)
        } else {
            scrollToBottom()
        }

        // 请求关系状态
        val richTextMsg = messages.firstOrNull {
            it.messageDirection == Message.MessageDirection.RECEIVE &&
            it.content is RichTextMsg
        }
        richTextMsg?.let { businessLogicViewModel?.requestRelationNewStatus(it) }
    }

    // ==================== Callback 设置方法 ====================

    fun setChatMsgCallback(callback: SocialIChatMsgCallback) {
        this.chatMsgCallback = callback
    }

    fun setHistoryNewMsgListener(listener: SocialIHistoryNewMsgListener) {
        this.historyNewMsgListener = listener
    }

    fun setFirstLoadCallback(callback: () -> Unit) {
        this.firstLoadCallback = callback
    }

    fun setOnScrollStateChangedListener(listener: SocialIScrollStateChangedListener) {
        this.scrollStateChangedListener = listener
    }

    fun setOnSizeChangeListener(listener: SocialISizeChangeListener) {
        this.sizeChangeListener = listener
    }

    fun setOnChatLoadMsgCallback(listener: SocialIChatLoadMsgCallback) {
        this.loadMsgCallback = listener
    }

    // ==================== 状态设置方法 ====================

    fun setPageVisibility(isVisible: Boolean) {
        // 转发到 ReceiptStatusViewModel
        receiptStatusViewModel?.onPageVisibleChange(isVisible)
    }

    fun setReadReceiptEnable(isReadReceipt: Boolean) {
        // 转发到 ReceiptStatusViewModel
        receiptStatusViewModel?.setReadReceiptEnable(isReadReceipt)
    }

    fun setDarkStyle(isDarkMode: Boolean) {
        // The config is shared with msgAdapter, so only a rebind makes rows already on screen pick
        // up the change.
        msgItemConfig.isDarkMode = isDarkMode
        // 刷新已显示的消息项
        refreshVisibleItems()
    }
    
    /**
     * 刷新当前可见的所有消息项
     */
    fun refreshVisibleItems() {
        // Works on message indices; visible concat positions are shifted by the header count and
        // clamped to the list.
        val allCount = msgAdapter.itemCount
        if (allCount <= 0) {
            return
        }

        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()

        // 任一位置为 NO_POSITION 时直接返回
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return
        }

        val headerCount = headerAdapter.itemCount

        // 计算消息adapter中的起始和结束位置
        val start = maxOf(0, firstVisible - headerCount)
        // With 2 headers, visible 1..8 and 5 messages, start is max(0, -1) = 0 and end is min(4,
        // 6) = 4, so 5 rows are notified.
        val end = minOf(allCount - 1, lastVisible - headerCount)

        if (start <= end) {
            val updateCount = end - start + 1
            msgAdapter.notifyItemRangeChanged(start, updateCount)
        }
    }

    fun setVoicePlayer(player: ImVoicePlayer) {
        msgAdapter.setVoicePlayer(player)
    }

    // ==================== 消息管理方法 ====================

    fun addMessage(message: Message) {
        // Delegates to upsertMessage, so a message already present is handled by the adapter
        // rather than added again.
        msgAdapter.upsertMessage(message)
    }

    fun removeMessage(message: Message) {
        msgAdapter.updateMessage(message)
    }

    fun removeMessageById(messageId: Int) {
        msgAdapter.removeMessage(messageId)
    }

    fun clearMessages() {
        // 同时清理 ViewModel 与 adapter 中的消息
        viewModel?.clearMessage()
        // The ViewModel is cleared first, then the adapter, so neither keeps the old conversation.
        msgAdapter.clear()
    }

    fun saveLatestDeleteMsgInfo(message: Message) {
        viewModel?.saveLatestDeleteMsgInfo(message)
    }

    fun updateLatestMessage(message: Message) {
        // Passes the adapter's live SortedList, not a copy made here.
        viewModel?.updateConversationLatestMessage(conversationType, targetUserId, msgAdapter.getMessages(), message)
    }

    fun removeHeader(headerView: View?) {
        // A null header is ignored.
        if (headerView == null) return
        headerAdapter.removeHeaderView(headerView)
    }

    fun addHeader(headerView: View?) {
        if (headerView == null) return
        headerAdapter.addHeaderView(headerView)
    }

    fun addHeaders(headerViews: List<View>) {
        headerAdapter.addHeaderViews(headerViews)
    }

    // ==================== 查询方法 ====================

    fun indexOfMessageUid(messageUid: String): Int {
        val messages = msgAdapter.getMessages()
        // Scans from the newest message backwards, so the latest match wins; returns a message
        // index, or -1.
        for (i in messages.size() - 1 downTo 0) {
            if (messages[i]?.uId == messageUid) {
                return i
            }
        }
        return -1
    }

    /** 在可见范围内查找消息 uid 对应的位置，未找到返回 -1 */
    fun findVisibleIndexOfUid(messageUid: String?): Int {
        var firstVisible = linearLayoutManager.findFirstVisibleItemPosition() - headerAdapter.itemCount
        var lastVisible = linearLayoutManager.findLastVisibleItemPosition() - headerAdapter.itemCount
        // Returns -1 if a header is among the visible rows, the range passes the end of the
        // messages, or nothing is laid out.
        if (firstVisible < 0 || lastVisible >= msgAdapter.itemCount || firstVisible > lastVisible) {
            return -1
        }

        var i = firstVisible
        while (i <= lastVisible) {
            val message = msgAdapter.getMessage(i)
            if (message?.uId == messageUid) {
                return i
            }
            i++
        }

        return -1
    }

    /** 最后一条消息可见且列表未加载到最新时，返回其发送时间，否则返回 -1 */
    val loadNewestMessageSentTime: Long
        get() {
            // Returns -1 for an empty list.
            val messages = msgAdapter.getMessages()
            if (messages.size() == 0) return -1

            val lastVisible = linearLayoutManager.findLastVisibleItemPosition() - headerAdapter.itemCount
            val lastIndex = messages.size() - 1
            // Only when the last loaded message is the last visible row and the adapter knows a
            // newer time; for example, a last sentTime of 4000 against a latest time of 5000
            // returns 4000.
            if (lastVisible == lastIndex) {
                val adapterLatestTime = msgAdapter.latestMessageTime
                val lastMessage = messages[lastIndex]
                if (adapterLatestTime > lastMessage.sentTime) {
                    return lastMessage.sentTime
                }
            }

            return -1
        }

    fun hasSayHiMessage(): Boolean {
        return viewModel?.hasSayHiMessage ?: false
    }

    fun isScrollPending(): Boolean {
        return scrollPending
    }

    /**
     * Looks only at visible message rows, using the same range rules as findVisibleIndexOfUid.
     */
    fun hasMessageSentAfter(sendTime: Long): Boolean {
        var firstVisible = linearLayoutManager.findFirstVisibleItemPosition() - headerAdapter.itemCount
        var lastVisible = linearLayoutManager.findLastVisibleItemPosition() - headerAdapter.itemCount
        if (firstVisible < 0 || lastVisible >= msgAdapter.itemCount || firstVisible > lastVisible) {
            return false
        }

        var i = firstVisible
        while (i <= lastVisible) {
            val message = msgAdapter.getMessage(i)
            // The comparison is inclusive, and a null message counts as time 0.
            if ((message?.sentTime ?: 0L) >= sendTime) {
                return true
            }
            i++
        }

        return false
    }

    // ==================== 生命周期方法 ====================

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stays false afterwards, which keeps a pending delayed reveal from showing the view.
        isAttached = false  // 标记 View 已 detach

        // 移除对接收消息 LiveData 的监听
        viewModel?.receiveMessagesLiveData?.removeObserver(this)

        // 清理 ViewModel 的 provider，断开对 msgAdapter 的引用
        clearViewModelProviders()

        // 清理所有回调引用
        clearListeners()

        // Runs after providers and listeners are cleared, so nothing calls back into the adapter
        // while it shuts down.
        msgAdapter.onDestroy()
    }

    /**
     * 清理 ViewModel 的 Provider，断开对 msgAdapter 的引用
     */
    private fun clearViewModelProviders() {
        // 清理 SocialChatMsgViewModel 的 provider
        viewModel?.setProvider(null)

        // 清理 SocialChatMsgReceiptStatusViewModel 的 provider
        receiptStatusViewModel?.setProvider(null)

        // 清理 SocialChatMsgBusinessLogicViewModel 的 provider
        businessLogicViewModel?.setProvider(null)
    }

    /**
     * 清理所有回调监听器，断开 View 与外部对象的引用关系
     */
    private fun clearListeners() {
        chatMsgCallback = null
        historyNewMsgListener = null
        firstLoadCallback = null
        scrollStateChangedListener = null
        sizeChangeListener = null
        loadMsgCallback = null
    }

    // 向上滚动时预加载
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // 向上滚动（手指向下滑动），接近顶部时提前加载
        if (dy < 0 && viewModel?.isLoadAll() != true) {
            loadMoreIfNearTop()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_DRAGGING -> {
                // 已到达顶部时加载更多
                if (!canScrollVertically(-1)) {
                    loadMoreIfNearTop()
                }
            }
            SCROLL_STATE_IDLE -> {
                // 当滚动到最新消息时，隐藏新消息提醒
                if (linearLayoutManager.findLastVisibleItemPosition() == concatAdapter.itemCount - 1) {
                    historyNewMsgListener?.onNewMsgRemindShown(false)
                }

                // 停止滚动时清除未读并处理已读回执
                clearUnreadUpToVisible()
                receiptStatusViewModel?.onReadReceiptMessage()
            }
        }

        // The outer listener gets every state, after the internal handling.
        scrollStateChangedListener?.onScrollStateChanged(state)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a height change, such as the keyboard opening, jumps to the bottom; a width-only
        // change does not.
        if (h != oldh) {
            scrollToBottom()
        }
        sizeChangeListener?.onSizeChanged(w, h, oldw, oldh)
    }

    // ==================== 滚动提示条处理 ====================

    /**
     * 非首次加载时，若头布局显示在顶部，则定位到第一条消息
     */
    private fun scrollToUnreadIfNeeded() {
        // 首次加载不需要滚动，直接显示最新消息
        if (needsInitialScroll) return

        // A negative value means a header row is at the top of the screen.
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition() - headerAdapter.itemCount
        val canScrollUp = firstVisible >= 0

        // 如果 LayoutManager 显示在头部，需要跳转定位到未查看消息
        if (!canScrollUp) {
            SocialLogServiceProvider.get().getChatPrivateChat().d("头布局显示在顶部，需要跳转定位到未查看消息！")
            // Count is read before addMessages, but the posted scroll reads the concat count after
            // it; with 1 header, 20 messages and 20 older ones added, the target is 41 - 20 = 21,
            // the row that was first before the page arrived.
            val itemCount = msgAdapter.getMessages().size()
            if (itemCount > 0) {
                post {
                    // 滚动到第一条消息
                    scrollToPosition(concatAdapter.itemCount - itemCount)
                }
            }
        }
    }

    /** 按最后一条可见消息的时间戳清除未读计数 */
    fun clearUnreadUpToVisible(isNeedUpdate: Boolean = false) {
        // 最后可见位置需在消息范围内
        val firstVisible = linearLayoutManager.findLastVisibleItemPosition() - headerAdapter.itemCount
        // firstVisible here holds the last visible message index; out-of-range or header positions
        // are skipped.
        if (msgAdapter.itemCount > 0 && firstVisible >= 0 && firstVisible < msgAdapter.itemCount) {
            val firstVisibleMsg = msgAdapter.getMessage(firstVisible)
            if (firstVisibleMsg != null) {
                // 标记已读，清除未读计数
                viewModel?.clearUnReadCountByTimestamp(isNeedUpdate, conversationType, targetUserId, firstVisibleMsg)
            }
        }
    }

    /**
     * Calls onScrollStateChanged directly, so the outer scroll listener also receives this IDLE.
     */
    private fun dispatchScrollIdle() {
        // 延迟派发 IDLE 滚动状态
        post { onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE) }
    }

    /**
     * Takes a message index; only rows currently on screen can blink.
     */
    fun refreshItemAt(position: Int) {
        val headerCount = headerAdapter.itemCount
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition() - headerCount
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition() - headerCount

        // 只处理当前屏幕范围内的item
        if (firstVisible <= position && position <= lastVisible) {
            val viewHolder = findViewHolderForAdapterPosition(position + headerCount)
            // A missing holder or a non-message holder, such as a header, is ignored.
            if (viewHolder is SocialBaseChatMsgViewHolder<*>) {
                viewHolder.startBlink()
            }
        }
    }
}
