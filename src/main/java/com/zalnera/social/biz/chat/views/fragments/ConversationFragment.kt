/*
 * Shows a list of chat conversations for one of several numbered scenes, with optional header rows
 * above the list, long-press and batch-delete actions, and lookups of missing user details. The
 * conversation flow from ConversationViewModel passes through filterConversations and
 * preserveSelectedStateIfNeeded before it reaches the adapter, and each emission then triggers
 * updateUserStatus. updateUserStatus gathers the visible rows, caches those that still need user
 * details in pendingUserConversations, and asks SocialChatConversationUserViewModel for them after
 * a short delay. The reply comes back through LiveData into updateUserExtraInfo, which patches the
 * rows and clears the cache. Visibility, resume and pause callbacks, together with EventBus
 * events, turn the page-open state, notification popups, headers and statuses on and off.
 */
package com.zalnera.social.biz.chat.views.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString as getResString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isDigitalNum
import com.zalnera.base.ext.notifyItemChangedOnVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.events.UserAuthLaunchCfgEvent
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.component.ui.dialog.showCommonDialog
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.base.utils.ConversationUserHelper
import com.zalnera.social.biz.chat.base.utils.RYMessageNotificationUtil
import com.zalnera.social.biz.chat.models.bean.ConversationScene
import com.zalnera.social.biz.chat.mvvm.viewmodel.ConversationViewModel
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatConversationUserViewModel
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialMsgPageViewModel
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zalnera.social.biz.chat.views.activitys.ConversationActivity
import com.zalnera.social.biz.chat.views.activitys.LiveRoomConversationsActivity
import com.zalnera.social.biz.chat.views.activitys.SocialChatBgSettingsActivity
import com.zalnera.social.biz.chat.views.adapters.ConversationProvider
import com.zalnera.social.biz.chat.views.adapters.isMultiSelectable
import com.zalnera.social.biz.chat.views.widget.ConversationListItem
import com.zalnera.social.biz.chat.views.widget.SocialFollowUserBarView
import com.zalnera.social.biz.chat.views.widget.SocialMessageHomeHeaderView
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.databinding.SocialFragmentConversationBinding
import com.zalnera.social.disk.database.bean.Conversation
import com.zalnera.social.events.ConversationsToRefreshEvent
import com.zalnera.social.events.SocialChatMarkUpdateEvent
import com.zalnera.social.models.bean.SocialChatConversationUserBean
import com.zalnera.social.utils.ChatCobuber
import com.zalnera.social.utils.SocialBuriedReportUtil
import com.zalnera.social.utils.SocialCobuberUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.events.social.SocialShowConvsationMoreOprEvent
import com.dorvinia.cylavik.common.base.router.module.active.AcceptNewFriendActivityIntent
import com.dorvinia.cylavik.common.base.router.module.active.TrendMsgActivityIntent
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationFragment : VmV2BaseFragment<ConversationViewModel>() {

    /**
     * Set from the callback of UserNoteManager.refreshNoteItems; when true, the next visible show
     * or resume refreshes the note labels again.
     */
    private var userNoteChanged: Boolean = false
    private val logTag = ConversationFragment::class.java.simpleName

    /**
     * Stays true until the conversation flow first emits, so onResume can skip its page-state
     * update until the list has loaded once.
     */
    private var initialized = true
    private val layoutId = R.layout.social_fragment_conversation

    /**
     * This model and the three below are scoped to this fragment through ViewModelProvider(this),
     * so they live as long as the fragment instance, not its view.
     */
    internal val viewModel: ConversationViewModel by lazy {
        ViewModelProvider(this).get(ConversationViewModel::class.java)
    }
    private val userModel: CommonUserInfoViewModel by lazy {
        ViewModelProvider(this).get(CommonUserInfoViewModel::class.java)
    }
    private val mMsgPageViewModel: SocialMsgPageViewModel by lazy {
        ViewModelProvider(this).get(SocialMsgPageViewModel::class.java)
    }
    private val userExtraInfoViewModel: SocialChatConversationUserViewModel by lazy {
        ViewModelProvider(this).get(SocialChatConversationUserViewModel::class.java)
    }

    /**
     * Assigned in initView, so any method that touches vb must run after the view has been
     * created.
     */
    private lateinit var vb: SocialFragmentConversationBinding

    /**
     * Created in initRecyclerView and shared by the header, selection and user-info code; header
     * rows come before data rows, so data index = adapter position − headerLayoutCount.
     */
    private lateinit var conversationAdapter: LzMultipleItemAdapter<Conversation>
    private lateinit var linearLayoutManager: LinearLayoutManager

    // conversation provider
    private lateinit var conversationProvider: ConversationProvider

    // header view
    private var headerView: SocialMessageHomeHeaderView? = null

    // follow user view
    private var followUserBarView: SocialFollowUserBarView? = null

    // 陌生人入口
    internal var conversationEntryItem: ConversationListItem? = null
    /**
     * Holds the stranger-entry collector so observeStrangerEnterItem can cancel it before it
     * starts a new one.
     */
    private var strangerEnterJob: Job? = null

    // 刷新时间
    private var lastRefreshTime = 0L

    /**
     * Maps conversation id to conversation for rows whose user details still have to be fetched;
     * insertion order is kept. The snapshot taken in updateUserStatus and the clear in
     * clearUserCache lock on this map, because the snapshot runs on the IO dispatcher.
     */
    private val pendingUserConversations = LinkedHashMap<Long, Conversation>()

    /**
     * Cleared when a request is sent and set again by clearUserCache, so cacheUserConversation
     * adds nothing while a request is waiting for its reply.
     */
    private var canRequestUserInfo = true

    /**
     * Drives nearly every branch here: 0 and 1 get the header rows, 2 and 3 load stranger
     * conversations, and 0 alone counts as the main scene.
     */
    private var scene = 0
    // 是否打开过私聊页
    private var chatOpened = false

    /**
     * The last delayed user-info request; a newer updateUserStatus cancels it, so a burst of
     * scroll stops sends only the final snapshot.
     */
    private var userStatusJob: Job? = null

    companion object {
        /**
         * Stores the scene directly on the new instance; there is no other path in this class that
         * sets it.
         */
        @JvmStatic
        fun newInstance(@ConversationScene scene: Int): ConversationFragment {
            return ConversationFragment().apply {
                this.scene = scene
            }
        }
    }

    override fun getLayoutResId(): Int = layoutId

    override fun getViewModel(): BaseV2ViewModel = viewModel

    override fun setupContent() {
    }

    /**
     * Runs before onLazyLoad, so the adapter exists by the time header rows are added there.
     */
    override fun initView(view: View) {
        vb = SocialFragmentConversationBinding.bind(view)
        initRecyclerView()

        // Only scenes 0 and 2 keep the layout's own background; every other scene gets the light
        // grey colour.
        if (scene != 0 && scene != 2) {
            vb.root.setBackgroundColor(getColor(R.color.color_f7f9fa))
        }
    }

    /**
     * The list load waits until packStrangerMessage calls back, because filterConversations and
     * getReadMessageTypes read the packing setting that this call fetches.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // Stranger-entry refreshing is enabled exactly for scenes 0 and 1, which are also the
        // scenes that get the header rows below.
        viewModel.setStrangerEnterRefreshEnabled(isStrangerTabScene())
        // 获取陌生人消息打包设置后再加载会话列表
        UserSettingManager.get().packStrangerMessage {
            // Scenes 2 and 3 load stranger conversations; every other scene loads the local
            // conversation list.
            if (scene != 2 && scene != 3) {
                viewModel.getLocalConversation()
            } else {
                viewModel.getStrangerConversations()
            }
        }

        if (isStrangerTabScene()) {
            addHeaderView()
        }

        // Starts collection only after the header rows exist, so the first emission already lays
        // out data below the headers.
        bindObserver()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)

        // 当前会话页打开时，禁止 PopupWindow 的气泡弹出，防止弹窗挡住会话列表
        RYMessageNotificationUtil.setPopupEnabled(!isVisibleToUser)
        // Kept as a global flag for the event helper, so it always holds the inverse of the latest
        // visibility.
        SocialCobubEventUtil.isConversationPageHidden = !isVisibleToUser

        // The isAdded check keeps requireContext and the view binding from running on a detached
        // fragment.
        if (isVisibleToUser && isAdded) {
            refreshHeaderData()
            // 列表有数据时上报一次 messageList
            val adapterData = conversationAdapter.data
            // Reports only when the list already has rows; an empty adapter sends nothing.
            if (adapterData.isNotEmpty()) {
                SocialCobuberUtil.reportMessageList()
            }
            // 更新会话页打开状态
            viewModel.updateConvPageState(true)
            if (isMainScene()) {
                SocialBuriedReportUtil.reportMessageTab()
            }
            if (isStrangerTabScene()) {
                // 刷新陌生人会话
                viewModel.refreshStrangerConversationFlow()
            }
            // 重置用户信息请求锁，允许切回页面时重新拉取
            clearUserCache()
            // Refreshes note labels only when a change was flagged earlier, which avoids walking
            // the list on every show.
            if (userNoteChanged) {
                updateListUserNote()
            }
            PPUserOnlineStatusManager.refreshVisibleStatus {
                vb.rvConversationList.notifyItemChangedOnVisible()
            }
            // 使用最新的用户信息刷新会话
            userExtraInfoViewModel.getUserExtraInfoLiveData().value?.let {
                updateUserExtraInfo(it)
            }
        } else {
            // 更新会话页打开状态
            if (isAdded) {
                viewModel.updateConvPageState(false)
                // Passing null makes widgetMap empty, so every data row's avatarWidget is set to
                // null and the pending cache is cleared.
                updateUserExtraInfo(null)
            }
            // 重置页面曝光状态，下次可见时允许重新上报
            pageExposed = false
        }

        if (isVisibleToUser && isAdded) {
            // Written as true == … so that a null headerView (scenes other than 0 and 1) counts as
            // false.
            if (true == headerView?.isNotificationOpened()) {
                headerView?.checkReminderVisibility()
            }
        }
    }

    override fun initWidgets() {
        super.initWidgets()

        // Statuses update only when scrolling settles, while the exposure check runs on every
        // scroll step.
        vb.rvConversationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateUserStatus()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动时尝试上报曝光（满足第一个 item 可见条件时）
                onConvPageExposure()
            }
        })
    }

    /**
     * 添加 header 视图
     */
    private fun addHeaderView() {
        // Adds up to three header rows in this order: the home header, the follow bar (scene 0
        // only) and the stranger entry row. That gives headerLayoutCount 3 in scene 0 and 2 in
        // scene 1, which every header-offset calculation depends on.
        Logz.tag(logTag).d("addHeaderView()")
        headerView = SocialMessageHomeHeaderView(requireContext())
        if (isMainScene()) {
            headerView?.initMainSceneViews()
        }
        // The non-null assertion holds because headerView was assigned two lines earlier on the
        // same thread.
        conversationAdapter.addHeaderView(headerView!!)
        if (isMainScene()) {
            addFollowUserBarView()
        }
        val entryItem = ConversationListItem(context)
        conversationEntryItem = entryItem
        entryItem.setOnClickListener { openConversationPage() }
        conversationAdapter.addHeaderView(entryItem)
        observeStrangerEnterItem()
    }

    private fun addFollowUserBarView() {
        // A failure while building the follow bar is only logged, so the entry row is still added
        // after it.
        runCatching {
            context?.let { ctx ->
                val view = SocialFollowUserBarView(ctx)
                // The bar is registered as a fragment lifecycle observer, so it receives the
                // fragment's lifecycle events.
                lifecycle.addObserver(view)
                followUserBarView = view
                conversationAdapter.addHeaderView(view)
            }
        }.onFailure {
            Logz.tag(logTag).e(it)
        }
    }

    private fun observeStrangerEnterItem() {
        // Cancelling the old job first keeps only one collector binding the entry row.
        strangerEnterJob?.cancel()
        strangerEnterJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, and collectLatest drops a
            // bind that is out of date when a newer conversation arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.strangerConversationFlow.collectLatest { conversation ->
                    conversationEntryItem?.bind(conversation)
                }
            }
        }
    }

    private fun refreshHeaderData() {
        // Converts nanoseconds to milliseconds. Example: 20 s since the last refresh gives diff
        // 20000 > 15000, so the header refreshes; after 10 s only updateUserStatus runs.
        val diff = (System.nanoTime() - lastRefreshTime) / 1000 / 1000

        Logz.tag(logTag).d("refreshHeaderData diff = $diff")
        if (diff > 15 * 1000) {
            // The timestamp is written before the refresh work, so calls within the next 15 s skip
            // that work even if it fails.
            lastRefreshTime = System.nanoTime()
            headerView?.checkReminderVisibility()
            headerView?.renderPlayerTools()
            if (isMainScene()) {
                followUserBarView?.refresh()
                mMsgPageViewModel.getMsgFeedbackEntrance()
            }
            onConvPageExposure()
            // The widget cache is cleared only within this throttled block, not on every
            // visibility change.
            userExtraInfoViewModel.clearWidgetCache()
        }
        // Runs on every call, throttled or not, so online statuses stay current whenever the page
        // is shown.
        updateUserStatus()
    }

    private fun initRecyclerView() {
        val provider = ConversationProvider()
        conversationProvider = provider
        conversationAdapter = LzMultipleItemAdapter(
            vb.rvConversationList,
            provider
        )
        vb.rvConversationList.adapter = conversationAdapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        vb.rvConversationList.layoutManager = linearLayoutManager
        // With no item animator, the frequent per-row setData and full notifications redraw rows
        // without change animations.
        vb.rvConversationList.itemAnimator = null
        val itemSpace = getDp(62F)
        vb.rvConversationList.addItemDecoration(LinearItemDecoration(0, 0, itemSpace))
        vb.rvConversationList.adapter = conversationAdapter

        // 注册多选状态变化回调
        provider.setSelectCallback {
            updateSelectAllIcon()
        }

        provider.setClickCallback { conversation ->
            val ctx = requireContext()
            // Dispatch by message type: 1 opens the new-friend page, 6 and 7 open private chat (6
            // also sends a click event with 1 and the content id), 8 opens the trend page, and any
            // other type does nothing.
            when (conversation.messageType) {
                1 -> {
                    AcceptNewFriendActivityIntent(ctx).start()
                }

                6 -> {
                    openPrivateChat(conversation)
                    SocialCobubEventUtil.sendMessageClick(1, conversation.contentId)
                }

                7 -> openPrivateChat(conversation)

                8 -> {
                    TrendMsgActivityIntent(ctx).start()
                }
            }
        }

        provider.setLongClickCallback { conversation ->
            val title: String
            val options: Array<String>
            // Outside scenes 0 and 1 every conversation offers only hide and delete; inside them
            // only types 1–7 also get the pin toggle.
            if (scene != 0 && scene != 1) {
                title = conversation.title
                options = arrayOf(
                    getString(R.string.social_hide_conversation),
                    getString(R.string.delete_conversation)
                )
            } else {
                when (conversation.messageType) {
                    in 1..7 -> {
                        title = conversation.title
                        val top = if (conversation.isTopped) {
                            getString(R.string.cancel_top_conversation)
                        } else {
                            getString(R.string.top_conversation)
                        }
                        options = arrayOf(
                            top,
                            getString(R.string.social_hide_conversation),
                            getString(R.string.delete_conversation)
                        )
                    }

                    else -> return@setLongClickCallback true
                }
            }
            // A conversation with an empty or null title gets no dialog, although the press is
            // still consumed.
            if (!TextUtils.isEmptyOrNull(title)) {
                showConversationOptionsDialog(title, options, conversation)
            }
            true
        }

        provider.setActionCallback { status ->
            requireActivity().run {
                // Uses an activity-scoped CommonBizViewModel, so the live-jump request goes to the
                // model shared with the host activity, not to one of this fragment's models.
                ViewModelProvider(this).get(CommonBizViewModel::class.java)
                    .requestPPJumpLive(
                        3,
                        status.liveId,
                        status.userId
                    )
            }
        }
    }

    private fun showConversationOptionsDialog(
        title: String,
        options: Array<String>,
        conv: Conversation?
    ) {
        // Nothing is shown for an empty option list or a null conversation.
        if (options.isEmpty() || conv == null) return
        val choiceDialog = CommonDialog.createChoiceDialogNoSelection(
            requireContext(),
            title,
            options
        ) { _, index ->
            when {
                // The choice is matched by comparing label text with the string resources, so the
                // order of options does not matter, but each label must equal its resource
                // exactly.
                options[index] == resources.getString(R.string.top_conversation) -> {
                    viewModel.setTopped(conv.id, true)
                    SocialBuriedPointServiceProvider.get().getConversationBuriedPoint().trackMessageTopToggle(true)
                }

                options[index] == resources.getString(R.string.cancel_top_conversation) -> {
                    viewModel.setTopped(conv.id, false)
                    SocialBuriedPointServiceProvider.get().getConversationBuriedPoint().trackMessageTopToggle(false)
                }

                options[index] == resources.getString(R.string.delete_conversation) -> {
                    showDeleteConversationDialog(conv, title)
                }

                options[index] == resources.getString(R.string.social_hide_conversation) -> {
                    viewModel.hideConversation(conv.id)
                    SocialBuriedPointServiceProvider.get().getConversationBuriedPoint().trackMessageListHidden()
                    SocialLogServiceProvider.get().getChatConversation().i("不显示会话-会话Id=${conv.id}")
                }
            }
        }
        // Needs the host activity to be a BaseActivity; the cast fails for any other host.
        SafeDialog(requireActivity() as BaseActivity, choiceDialog).showSafely()
    }

    private fun showDeleteConversationDialog(conversation: Conversation, title: String) {
        // Not cancelable, so the user must choose confirm or cancel; only confirm deletes the
        // conversation.
        showCommonDialog(
            getResString(R.string.social_delete_conversation_title),
            PPResUtil.getString4(R.string.social_delete_conversation_permanently),
            getResString(R.string.social_delete_permanently),
            onConfirmClick = {
                viewModel.deleteConversation(conversation)
            },
            cancelable = false
        )
    }

    private fun isMainScene() = scene == 0

    private fun isStrangerTabScene() = scene == 0 || scene == 1

    /**
     * Picks which message types to mark as read. Scene 0 or 1 with stranger messages packed gives
     * [6], scene 0 or 1 unpacked gives [6, 7], and every other scene gives [7].
     */
    private fun getReadMessageTypes(): List<Int> {
        val rejected = UserSettingManager.get().isStrangerMessagePacked()
        val mainScene = scene == 0 || scene == 1
        return when {
            // 按陌生人会话是否打包决定要标记已读的消息类型
            rejected && mainScene -> listOf(6)
            !rejected && mainScene -> listOf(6, 7)
            else -> listOf(7)
        }
    }

    /**
     * 获取会话列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationRefreshEvent(event: ConversationsToRefreshEvent) {
        // Reloads both the main list and the stranger entry, so the entry row does not lag behind
        // the list.
        viewModel.getConversations()
        viewModel.refreshStrangerConversationFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscribers below can fire
        // while the view is gone; the handlers that touch vb check visibility or resume first.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops status updates still waiting in the shared manager, so none are delivered for this
        // fragment after destruction.
        PPUserOnlineStatusManager.clearPendingUpdates()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMoreDialogEvent(event: SocialShowConvsationMoreOprEvent?) {
        showMoreDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        // Only the resumed and visible instance scrolls, so other instances ignore the shared
        // double-tap event.
        if (isResumed && isVisibleToUser) {
            vb.rvConversationList.smoothScrollToPosition(0)
        }
    }

    /**
     * Public so the host can open it directly; the options come from a string array and are
     * matched by label text, as in the long-press dialog.
     */
    fun showMoreDialog() {
        val moreOptions = resources.getStringArray(R.array.message_more_options)
        val choiceDialog = CommonDialog.createChoiceDialogNoSelection(
            requireContext(),
            getString(R.string.radio_list_item_more),
            moreOptions
        ) { _, index ->
            when {
                moreOptions[index] == getString(R.string.message_more_options_read) -> {
                    UmsAgent.d(requireContext(), "EVENT_READMESSAGE_CLICK")
                    // Read types depend on the scene and the current packing setting when tapped;
                    // see getReadMessageTypes.
                    val types = getReadMessageTypes()
                    viewModel.markConversationsReadByMessageType(types)
                }

                moreOptions[index] == getString(R.string.message_more_options_batch_delete) -> {
                    UmsAgent.d(requireContext(), "EVENT_CLEARMESSAGE_CLICK")
                    enterBatchDeleteMode()
                }
                moreOptions[index] == getString(R.string.message_more_options_chat_bg_setting) -> {
                    ChatCobuber.reportChatBackgroundEntry()
                    SocialChatBgSettingsActivity.startActivity(context)
                }
            }
        }
        SafeDialog(requireActivity() as BaseActivity, choiceDialog).showSafely()
    }

    // ==================== 多选删除 ====================

    private fun isMultiSelectMode(): Boolean {
        // Checks that the lateinit provider is set before reading its mode, so callers are safe to
        // use before initRecyclerView.
        return ::conversationProvider.isInitialized && conversationProvider.multiSelectMode
    }

    private fun openConversationPage() {
        // Scene 1 opens the live-room list with 3; every other scene opens the conversation page
        // with 2.
        if (scene == 1) {
            LiveRoomConversationsActivity.start(requireContext(), 3)
        } else {
            ConversationActivity.start(requireContext(), 2)
        }
    }

    /**
     * VM 刷新后重新应用多选状态，保持已选中的选中态不丢失；非多选模式直接返回。
     */
    private fun preserveSelectedStateIfNeeded(newDatas: List<Conversation>?) {
        // Must run before setNewData, because it reads selections from the adapter's current rows.
        // Example: rows with ids 5 and 9 selected, new list [5, 7, 9], so the new 5 and 9 objects
        // are marked selected.
        if (!isMultiSelectMode() || newDatas.isNullOrEmpty()) return
        val selectedIds = conversationAdapter.data
            .asSequence()
            .filter { it.isSelected }
            .map { it.id }
            .toHashSet()
        if (selectedIds.isEmpty()) return
        newDatas.forEach { conv ->
            if (selectedIds.contains(conv.id)) {
                conv.isSelected = true
            }
        }
    }

    private fun updateUserStatus() {
        // Both positions count header rows, which is why the loop skips indexes below
        // headerLayoutCount.
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        val end = lastVisibleItemPosition - conversationAdapter.footerLayoutCount
        val adapterData = conversationAdapter.data
        val size = adapterData.size
        val userIds = ArrayList<Long>()
        // The range is only walked when the first visible position is inside the header and data
        // rows and the end is in [0, size + headers]. findFirstVisibleItemPosition returns -1 on an
        // empty layout, and getOrNull absorbs any index that still falls outside the data.
        if (firstVisibleItemPosition < size + conversationAdapter.headerLayoutCount &&
            end <= size + conversationAdapter.headerLayoutCount && end >= 0
        ) {
            // Example: 3 headers, 10 rows, first visible 0, last visible 8, no footer, so end = 8;
            // indexes 3..8 map to data rows 0..5.
            for (index in firstVisibleItemPosition..end) {
                if (index >= conversationAdapter.headerLayoutCount) {
                    adapterData.getOrNull(index - conversationAdapter.headerLayoutCount)?.let { conv ->
                        cacheUserConversation(conv)
                        userIds.add(conv.id)
                    }
                }
            }
            // Any earlier request still in its delay is cancelled, so it never calls
            // requestUserExtraInfo.
            userStatusJob?.cancel()
            userStatusJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // The key snapshot is taken before the delay, so rows cached after this point
                    // wait for the next call.
                    val users = synchronized(pendingUserConversations) {
                        pendingUserConversations.keys.toList()
                    }
                    // Cancelling the job during this pause drops the request, which debounces
                    // repeated scroll-stop and list-emission calls.
                    delay(500)
                    requestUserExtraInfo(userIds, users)
                }.onFailure {
                    Logz.tag(logTag).e(it)
                }
            }
        }
    }

    private fun requestUserExtraInfo(userIds: List<Long>, tmpUserIds: List<Long>) {
        // Blocks new caching until clearUserCache runs, which happens when the reply is applied or
        // the page becomes visible again.
        canRequestUserInfo = false
        userExtraInfoViewModel.requestUserExtraInfo(userIds, tmpUserIds)
    }

    /**
     * 应用用户扩展信息（头像、昵称、挂件）到会话列表
     */
    private fun updateUserExtraInfo(userExtraInfo: SocialChatConversationUserBean?) {
        // The pending map is read below and cleared once the title, portrait and widget updates
        // have been applied.
        val widgetMap = userExtraInfo?.userWidgets?.associateBy { it.userId } ?: emptyMap()
        val updatedList = ArrayList<Conversation>()

        // Only cached conversations whose key equals a returned user id get the new name and
        // avatar; these are the ones persisted at the end.
        userExtraInfo?.userInfos?.forEach { userInfo ->
            pendingUserConversations[userInfo.userId]?.let {
                it.title = userInfo.name
                it.portrait = userInfo.avator
                updatedList.add(it)
            }
        }

        // 同步 widget 到 adapter
        for (index in 0 until conversationAdapter.itemCount) {
            if (index < conversationAdapter.headerLayoutCount) continue
            val conversation = conversationAdapter.getItem(index - conversationAdapter.headerLayoutCount)
                ?.let { pendingUserConversations[it.userId] ?: it }
            if (conversation != null) {
                conversation.avatarWidget = widgetMap[conversation.id]
                conversationAdapter.setData(index - conversationAdapter.headerLayoutCount, conversation)
            }
        }

        // Clearing here also allows caching again, so the next updateUserStatus can request rows
        // that are still unresolved.
        clearUserCache()

        // Saving runs on IO in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            ConversationUserHelper.getInstance().updateConversations(updatedList)
        }
    }

    /**
     * 处理置顶会话：陌生人会话打包时清掉其置顶状态，置顶会话移到列表最前面
     */
    private fun filterConversations(datas: List<Conversation>): List<Conversation> {
        // Works on a copy of the list, but the Conversation objects are shared, so the flag and
        // pin changes also affect the caller's items.
        val result = ArrayList<Conversation>()
        result.addAll(datas)
        val isPacked = UserSettingManager.get().isStrangerMessagePacked()
        var needClearTop = false
        val topConvs = ArrayList<Conversation>()
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val cur = iterator.next()
            // Every row is marked 0 when stranger messages are packed and 1 otherwise.
            cur.isStrangerBreak = if (isPacked) 0 else 1
            // When packed, type-7 rows lose their pin, and if any of them was pinned the stored
            // pin is cleared once after the loop.
            if (isPacked && cur.messageType == 7) {
                if (cur.isTopped) {
                    needClearTop = true
                }
                cur.isTopped = false
            }
            if (cur.isTopped) {
                // Removing through the iterator keeps the loop valid while pinned rows move out.
                iterator.remove()
                topConvs.add(cur)
            }
        }
        if (needClearTop) {
            viewModel.clearStrangerTopStatusWhenPacked()
        }
        if (topConvs.isNotEmpty()) {
            // 将置顶会话添加到列表最前面
            result.addAll(0, topConvs)
        }
        return result
    }

    private fun updateListUserNote() {
        UserNoteManager.refreshNoteItems(
            vb.rvConversationList,
            isVisibleToUser,
            "首页会话列表"
        ) {
            // The manager's callback decides the flag; onVisibilityChanged and onResume read it to
            // decide whether to refresh again.
            userNoteChanged = it
        }
    }

    // 缓存当前需要补充信息的会话
    private fun cacheUserConversation(conv: Conversation) {
        // runCatching also absorbs the toLong failure on an all-digit title too long for a Long.
        runCatching {
            // A row is cached only when its title is all digits, its portrait is empty and caching
            // is allowed; it must also have more than 15 digits and not already be in the helper's
            // requested set.
            if (!TextUtils.isNullOrEmpty(conv.title) &&
                TextUtils.isNullOrEmpty(conv.portrait) &&
                conv.title.isDigitalNum() &&
                canRequestUserInfo
            ) {
                val requestedUsers = ConversationUserHelper.getInstance().requestedUsers
                if (!requestedUsers.contains(conv.title.toLong()) && conv.title.length > 15) {
                    pendingUserConversations[conv.id] = conv
                }
            }
        }
    }

    // 清空缓存的会话
    private fun clearUserCache() {
        // Locks the same map as the IO snapshot so the clear cannot interleave with it.
        synchronized(pendingUserConversations) {
            pendingUserConversations.clear()
        }
        canRequestUserInfo = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNoteUpdateEvent(event: UserNoteUpdateEvent) {
        // 备注更新后刷新列表中的备注
        updateListUserNote()
        // Only the main scene has a follow bar; it receives the current visibility.
        if (isMainScene()) followUserBarView?.setUserVisible(isVisibleToUser)
    }

    /**
     * 刷新 header 状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAuthLaunchCfgEvent(event: UserAuthLaunchCfgEvent) {
        headerView?.let {
            it.checkReminderVisibility()
            it.renderPlayerTools()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChatMarkUpdateEvent(event: SocialChatMarkUpdateEvent) {
        // The event is ignored when it has no mark info or no user id.
        val markInfo = event.chatMarkInfoBean ?: return
        PPUserOnlineStatusManager.updateChatMark(
            markInfo.userId ?: return,
            markInfo.markIcon,
            markInfo.markStatus,
            markInfo.continueDays
        ) {
            // The visible rows are redrawn, and pending updates dropped, only while the page is
            // visible or resumed and attached.
            if ((isVisibleToUser || isResumed) && isAdded) {
                vb.rvConversationList.notifyItemChangedOnVisible()
                PPUserOnlineStatusManager.clearPendingUpdates()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // initialized becomes false only after the first list emission. This skips the state
        // update on the first resume, which onVisibilityChanged already handles.
        if (!initialized) {
            // && binds tighter than ||, so scene 0 needs the page to be visible, while every other
            // scene always updates.
            if (isMainScene() && isVisibleToUser || !isMainScene()) {
                // Passes whether a private chat was opened since the last resume, then resets the
                // flag so it is reported only once.
                viewModel.updateConvPageState(true, chatOpened)
                chatOpened = false
            }
            clearUserCache()
        }

        if (isVisibleToUser && isAdded) {
            // 当前会话页打开时，禁止 PopupWindow 的气泡弹出
            RYMessageNotificationUtil.setPopupEnabled(false)
            PPUserOnlineStatusManager.refreshVisibleStatus {
                vb.rvConversationList.notifyItemChangedOnVisible()
            }
        }

        // Uses the same scene and visibility rule as above, and also requires the fragment to be
        // added.
        if (userNoteChanged && (isMainScene() && isVisibleToUser || !isMainScene()) && isAdded) {
            updateListUserNote()
        }
    }

    override fun onPause() {
        super.onPause()
        // 当前会话页关闭时，恢复 PopupWindow 的气泡弹出开关
        RYMessageNotificationUtil.setPopupEnabled(true)
        // Paired with the true state set on visibility and resume, so the page counts as closed
        // while paused.
        viewModel.updateConvPageState(false)
    }

    /**
     * Set after the first report and reset when the page is hidden, so each visible period reports
     * at most once.
     */
    private var pageExposed: Boolean = false
    // 上报会话页面的曝光
    private fun onConvPageExposure() {
        // Each call launches a coroutine that suspends until the fragment is resumed. The report
        // is sent only when adapter position 0, the first header or the first row, is visible.
        lifecycleScope.launchWhenResumed {
           if (!pageExposed) {
               val firstVisible = linearLayoutManager.findFirstVisibleItemPosition() == 0
               if (firstVisible) {
                   withContext(Dispatchers.IO) {
                       SocialCobuberUtil.reportMessageList()
                   }
                   // Set after the IO report returns, so calls that start during the report can
                   // still pass the check.
                   pageExposed = true
               }
           }
        }
    }

    private fun openPrivateChat(conversation: Conversation) {
        val ctx = requireContext()
        // Read by the next onResume and passed to updateConvPageState.
        chatOpened = true
        // Scenes 0 and 2 open chat with "message" and 1; the other scenes use an empty string,
        // "roommessage" and 2.
        if (scene != 0 && scene != 2) {
            CommonPrivateChatActivity.start(ctx, conversation.id, "", "roommessage", 2)
        } else {
            CommonPrivateChatActivity.start(
                ctx,
                conversation.id,
                "message",
                1
            )
        }
    }

    // ==================== 批量删除 ====================

    private fun updateBatchBarMargin() {
        // 主页面时底部留出 12dp
        val marginBottom = if (scene == 0) getDp(12) else 0
        // Assumes the bar's parent gives margin layout params; the cast fails otherwise.
        val params = vb.llBatchDeleteBar.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = marginBottom
        vb.llBatchDeleteBar.layoutParams = params
    }

    private fun bindBatchDeleteBarListeners() {
        vb.tvBatchDeleteCancel.click { exitBatchDeleteMode() } // 取消
        vb.tvBatchDeleteConfirm.click { onBatchDeleteConfirmClicked() } // 删除
        vb.llBatchSelectAll.click { toggleSelectAll() } // 全选
    }

    /**
     * 进入多选删除模式：显示底部确认栏，切换到多选模式
     */
    private fun enterBatchDeleteMode() {
        // Returns early if the provider is not ready or multi-select is already on, so listeners
        // and layout are not set up twice.
        if (!::conversationProvider.isInitialized || conversationProvider.multiSelectMode) return
        // 进入多选前清除所有旧的选中状态
        conversationAdapter.data.forEach { it.isSelected = false }
        // The list is redrawn only when the provider reports that the mode actually changed.
        val changed = conversationProvider.setMultiSelectMode(true)
        if (changed) {
            conversationAdapter.notifyDataSetChanged()
        }
        updateBatchBarMargin()
        vb.llBatchDeleteBar.setVisible()
        // Listeners are bound on every entry into the mode, not once in initView.
        bindBatchDeleteBarListeners()
        updateSelectAllIcon()
    }

    /**
     * 退出多选删除模式：隐藏确认栏，切回普通模式，重置所有 item 的选中状态
     */
    internal fun exitBatchDeleteMode() {
        // Selections are cleared before the mode switch so rows redraw unchecked. The bar is
        // hidden even when the mode was already off.
        if (!::conversationProvider.isInitialized) return
        // 清除所有选中状态
        conversationAdapter.data.forEach { it.isSelected = false }
        val changed = conversationProvider.setMultiSelectMode(false)
        if (changed) {
            conversationAdapter.notifyDataSetChanged()
        }
        // 直接隐藏 batchBar
        vb.llBatchDeleteBar.setGone()
    }

    /**
     * 确认删除选中会话：弹出确认对话框，删除后退出多选模式
     */
    private fun onBatchDeleteConfirmClicked() {
        val adapterData = conversationAdapter.data
        // The selection is captured when the dialog opens; changes made while it is showing are
        // not included in the delete.
        val selectedList = adapterData.filter { it.isSelected }
        // With nothing selected only a toast is shown and no dialog opens.
        if (selectedList.isEmpty()) {
            ShowUtils.showToastIfNotEmpty(context, getResString(R.string.social_batch_delete_content_ask))
            return
        }
        showCommonDialog(
            getResString(R.string.social_delete_conversation_title),
            getResString(R.string.social_batch_delete_confirm_content),
            getResString(R.string.social_delete_permanently),
            onConfirmClick = {
                SocialLogServiceProvider.get().getChatConversation().i("批量删除会话-确认永久删除！")
                viewModel.deleteConversations(selectedList, false) {
                    // Multi-select mode is left only through the delete callback, after the view
                    // model finishes.
                    exitBatchDeleteMode()
                }
            },
            cancelable = false
        )
    }

    /**
     * 切换当前列表所有可勾选 item 的全选状态
     */
    private fun toggleSelectAll() {
        val adapterData = conversationAdapter.data
        // Only rows the provider allows to be selected count; other rows keep their current state.
        val selectable = adapterData.filter { it.isMultiSelectable() }
        if (selectable.isEmpty()) return
        // 全部已选 → 全不选；否则 → 全部选中
        val shouldSelectAll = !selectable.all { it.isSelected }
        selectable.forEach { it.isSelected = shouldSelectAll }
        conversationAdapter.notifyDataSetChanged()
        updateSelectAllIcon()
    }

    /**
     * 更新全选图标：全选时切换为实 checkmark，否则为空心圆
     */
    private fun updateSelectAllIcon() {
        // Does nothing outside multi-select mode, so selection callbacks in normal mode leave the
        // icon alone.
        if (!isMultiSelectMode()) return
        val selectable = conversationAdapter.data.filter { it.isMultiSelectable() }
        // An empty selectable list counts as not all selected, so the empty circle icon is shown.
        val allSelected = selectable.isNotEmpty() && selectable.count { it.isSelected } == selectable.size
        vb.ivBatchSelectAll.setImageResource(
            if (allSelected) R.drawable.social_icon_conversation_multi_selected
            else R.drawable.social_shape_oval_stroke_1dp_black_10
        )
    }

    private fun bindObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Order matters: filter and pin first, carry selections over next, then replace
                // the adapter data. Clearing initialized lets onResume act, and updateUserStatus
                // then caches rows for the new data.
                viewModel.conversationsFlow.collectLatest { datas ->
                    val filtered = filterConversations(datas)
                    // 若新数据中 id 仍已选中，重新应用多选状态避免丢失选中态
                    preserveSelectedStateIfNeeded(filtered)
                    conversationAdapter.setNewData(filtered)
                    if (initialized) {
                        initialized = false
                    }
                    updateUserStatus()
                }
            }
        }

        // The feedback entry's two values go straight to the header; scenes without a header
        // ignore them.
        mMsgPageViewModel.getMsgFeedbackEntranceLiveData()
            .observe(viewLifecycleOwner, {
                headerView?.showFeedback(it.first, it.second)
                headerView?.checkReminderVisibility()
            })

        // Observed with the fragment as owner, not the view, so replies can arrive while the view
        // is being torn down or recreated.
        userExtraInfoViewModel.getUserExtraInfoLiveData().observe(this, { info ->
            updateUserExtraInfo(info)
        })
    }
}
