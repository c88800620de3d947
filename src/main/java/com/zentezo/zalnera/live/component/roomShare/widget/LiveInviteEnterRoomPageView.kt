/*
 * Shows a pull-to-refresh list of users the current live room can be invited to, drawn from recent
 * chats, fan members or customer/manager contacts depending on pageType. Loading starts from
 * show(), which triggers autoRefresh; the refresh listener then sends the request that matches
 * pageType to a view model shared across the activity. Every load callback sets which gestures
 * stay enabled, adds the returned items, installs the empty view once and ends the refresh
 * animation. Tapping a row asks for confirmation, then sends the invite and reports click and
 * result events tagged with source.
 */
package com.zentezo.zalnera.live.component.roomShare.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomShare.bean.LiveInviteUserItemBean
import com.zentezo.zalnera.live.service.roomShare.provider.LiveInviteUserItemProvider
import com.zentezo.zalnera.live.service.roomShare.viewmodel.LiveInviteUserViewModel
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewInviteUserListBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间邀请进房间
 */
class LiveInviteEnterRoomPageView(context: Context, pageType: String) : FrameLayout(context) {

    /**
     * Values accepted for pageType; the refresh and load-more listeners branch on them, and any
     * other value matches no branch, so no request is made.
     */
    companion object {

        private const val PAGE_TYPE_CHAT = "chat"
        private const val PAGE_TYPE_FANS = "fans"
        private const val PAGE_TYPE_CUSTOMER = "customer"
    }

    /** 是否显示 */
    private var isShown = false

    /**
     * Taken from the activity's ViewModelProvider, so every page view hosted by the same activity
     * shares one instance.
     */
    private var viewModel: LiveInviteUserViewModel? = null
    /**
     * Callback passed to show(); only the customer/manager load invokes it, after its data
     * arrives.
     */
    private var refreshCallback: (() -> Unit)? = null

    private lateinit var binding: LiveViewInviteUserListBinding
    private lateinit var adapter: LzMultipleItemAdapter<LiveInviteUserItemBean>

    /** 是否已经显示了 空状态view */
    private var isEmptyViewSet = false

    /** chat==最近聊天页面 fans==粉丝牌页面 customer==客服页面 默认：聊天面板 */
    private var pageType: String = PAGE_TYPE_CHAT

    /**
     * Sent with the share click and share result reports; setSource must be called before the user
     * taps a row for it to appear there.
     */
    private var source: String = ""

    /**
     * initView runs while pageType still holds its default; this is harmless because the listeners
     * read pageType only when a refresh fires, after the constructor has assigned it.
     */
    init {
        initView()
        this.pageType = pageType
    }

    /** 加载最近聊天列表 */
    private fun getRecentlyConv() {
        // Refresh and load-more are both disabled after the first answer, so this list loads once;
        // the data is appended without clearing the adapter, which is fine because no second
        // refresh can happen.
        viewModel?.requestRecentlyConv { data ->
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            data?.let {
                Logz.i("PPUserStatusManager dataSize: ${it.size}")
                adapter.addData(it)
            }
            postEmptyView()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        binding = LiveViewInviteUserListBinding.inflate(LayoutInflater.from(context), this, true)
        // Casting context to BaseActivity throws if the view is built in any other context.
        viewModel = ViewModelProvider(context as BaseActivity).get(LiveInviteUserViewModel::class.java)
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val onClickListener = View.OnClickListener {
            if (context is BaseActivity) {
                (context as BaseActivity).showConfirmDialog("提示", "邀请对方进入房间？", false, "确定", "取消", {
                    // The user bean comes from the tag on the clicked row; a missing user falls
                    // back to userId 0.
                    val item: LiveInviteUserItemBean = it.tag as LiveInviteUserItemBean
                    val liveId = LivePlayerHelper.getInstance().liveId
                    val userId = item.user?.userId ?: 0L

                    Cobuber.reportClick("邀请", "邀请进房收听", null, pageType, null, null, null, null, null, userId.toString())

                    LiveHomeCobuber.reportShareClick(SharePlatformType.SHARE_PLATFORM_TYPE_IM, source)
                    // The toast and the SendInvite result report are sent only on success, while
                    // the share result is reported for success and failure alike.
                    viewModel?.requestPPUserListInviteRoom(liveId, userId, pageType) {
                        if (it) {
                            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "发送成功")
                            Cobuber.reportResult("RB2023081604", "SendInvite", null, null, null, liveId.toString(), null, userId.toString());
                        }
                        LiveHomeCobuber.reportShareResult(SharePlatformType.SHARE_PLATFORM_TYPE_IM, it, this.source)
                    }
                })
            }
        }

        val itemTypes: Array<ItemProvider<*, *>> = arrayOf(LiveInviteUserItemProvider(onClickListener))
        adapter = LzMultipleItemAdapter(binding.userList, *itemTypes)
        val layoutManager = LinearLayoutManager(context)
        binding.userList.layoutManager = layoutManager;
        binding.userList.adapter = adapter
    }

    private fun initRefreshLayout() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        header.setAccentColor(ContextCompat.getColor(context, R.color.black));
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setRefreshFooter(footer)
        // Load-more starts disabled; only the fans branch turns it back on, and only while the
        // server reports more pages.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                when (pageType) {
                    PAGE_TYPE_CHAT -> {}
                    PAGE_TYPE_FANS -> loadFansList(false)
                    PAGE_TYPE_CUSTOMER -> {}
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                when (pageType) {
                    PAGE_TYPE_CHAT -> getRecentlyConv()
                    PAGE_TYPE_FANS -> loadFansList(true)
                    PAGE_TYPE_CUSTOMER -> loadCustomManageList()
                }
            }
        })
    }

    /**
     * The exposure event is reported on every call, but the first call alone keeps the title
     * callback and starts a load, so reopening the page keeps the list it already has.
     */
    fun show(refreshTitle: (() -> Unit)? = null) {
        Cobuber.reportExposure(null, "邀请进房收听", "room", null, null, null, pageType)
        if (isShown) return
        refreshCallback = refreshTitle
        isShown = true
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 管理/客服列表
     */
    private fun loadCustomManageList() {
        // Data is added only when EmptyUtils reports it as non-empty, which makes the later data!!
        // non-null.
        viewModel?.requestCustomManageList { success, data ->
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            if (!EmptyUtils.isEmpty2(data)) {
                adapter.addData(data!!)
            }
            refreshCallback?.invoke()
            postEmptyView()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun loadFansList(isRefresh: Boolean) {
        // Refresh stays enabled here. A refresh clears the adapter before adding the new page, and
        // later pages are appended. If data is null, the existing items are left in place, even on
        // a refresh.
        viewModel?.requestUserFansList(isRefresh) { success, data, isNoMore ->
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(!isNoMore)
            data?.let {
                if (isRefresh) adapter.clean()
                adapter.addData(it)
            }
            postEmptyView()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 如果 adapter 中的数据为空则显示提示视图
     */
    private fun postEmptyView() {
        // The empty view is created once and handed to the adapter, which shows it whenever it
        // holds no items; the flag keeps later loads from making another one.
        MyTaskExecutor.postToMain { // 跳到主线程
            if (isEmptyViewSet) return@postToMain

            isEmptyViewSet = true
            val context = binding.root.context
            val view = PPEmptyView(context)
            view.setType(1)

            adapter.setEmptyView(view)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered checks keep repeated attach and detach calls from registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        // Runs on the main thread, so it can refresh the user notes shown in the visible rows
        // directly.
        UserNoteManager.refreshNoteItems(binding.userList, true, "直播间分享", null)
    }

    fun setSource(source: String) {
        this.source = source
    }
}
