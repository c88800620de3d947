/*
 * Hosts one tab that shows a loading stub, a dynamic player card list or a chat-party card, picked
 * by mCurrentViewStatus and drawn by refreshUIbyStatus. The factories store arguments that
 * onCreateView reads, and onMounted then decides the mode. With no module info and no page id, the
 * page asks the view model for its config and waits for the LiveData result to pick a state;
 * otherwise it goes straight to the dynamic view. EventBus and NotificationCenter observers are
 * registered in onMounted and dropped in onDestroyView. adjustPlayerView shifts the floating live
 * player up or back from the current state, tab visibility and the order entrance.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.home.common.track.SensorsTrackManager
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.FindPlayerPageState
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.bean.PlayerOperaOrderEntrance
import com.zentezo.zalnera.player.event.FindPlayerPageStatusEvent
import com.zentezo.zalnera.player.event.ViewHolderVisibleEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.FindPlayerDynamicViewModel
import com.zentezo.zalnera.player.track.PlayerBannerTracker
import com.zentezo.zalnera.player.ui.widget.FindPlayerDynamicView
import com.zentezo.zalnera.player.ui.widget.PPFriendLoadingView
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerViewStub
import com.zentezo.zalnera.player.ui.widget.PlayerOperaOrderEntranceView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.common.events.FindPlayerTabClickEvent
import com.zalnera.common.events.UpdateGetOrderEntranceStatusEvent
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.StringUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.common.managers.player.LivePlayerWindowManager
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * State fields below are shared by the lifecycle callbacks, event subscribers and LiveData
 * observers, and all of them run on the main thread.
 */
@Deprecated("陪玩已下架")
class FindPlayerDynamicFragment : VmBaseFragment<FindPlayerDynamicViewModel>(), NotificationObserver {

    // 当前页面Id
    private var currentPageId: Long = 0

    // 动态模块信息
    private var info: PlayerDynamicModuleInfo? = null

    // 组件是否可见
    private var mVisibleToUser = false

    // 展示伴玩下单入口
    private var mPlayerOperaEntranceView: PlayerOperaOrderEntranceView? = null

    /**
     * Tracking source read from arguments and passed to initData and the resume report.
     */
    private var source = 0
    /**
     * True only when built by createForPage; together with info it decides isPageFromHome.
     */
    private var fromPageId = false
    private var pageId: Long = 0
    private var mActionStr: String? = null

    // 加载组件
    private var mLoadingView: PPFriendLoadingView? = null

    // 聊天派对独立组件
    private var mPPFriendView: PPFriendPlayerViewStub? = null

    // 如果是登录状态发生变化， 需要重新计算
    private var isLoginChange = false

    // 播放器是否已上移
    private var readyMoveLivePlayer = false

    // 当前页面状态，默认展示加载View
    private var mCurrentViewStatus: FindPlayerPageState = FindPlayerPageState.LOADING_VIEW

    // Loading View 是否展示
    private var isLoadingShow = true

    /**
     * 展示加载View
     */
    private fun showLoadingView() {
        // Set first so that visibleToUser forwards visibility to the loading view while it is up.
        isLoadingShow = true
        // A ViewStub inflates only once and leaves the view tree, so the inflated view is cached;
        // this needs the fragment view to exist.
        if (mLoadingView == null) {
            val view = view?.findViewById<ViewStub>(R.id.loadingView)?.inflate()
            mLoadingView = view as PPFriendLoadingView
        }
        mLoadingView?.visible()
        // Paired with addLoadingView in hideLoadingView, so showing and hiding stay balanced.
        mLoadingView?.removeLoadingView()
        (view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView))?.gone()
    }


    /**
     * 展示 PP 派对View
     */
    private fun showPPFriendView() {
        if (mPPFriendView == null) {
            val view = view?.findViewById<ViewStub>(R.id.ppFriendView)?.inflate()
            mPPFriendView = view as PPFriendPlayerViewStub
        }

        // The party view reloads only once per login change, then the flag is cleared.
        if (isLoginChange) {
            isLoginChange = false
            mPPFriendView?.reload()
        }
        mPPFriendView?.visible()
        // The dynamic view is told it is hidden, not set to gone, so it can pause its own content.
        view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onHide()
        mPPFriendView?.setVisibleToUser(isVisibleToUser)
    }

    /**
     * 隐藏 Loading View
     */
    private fun hideLoadingView() {
        isLoadingShow = false
        mLoadingView?.addLoadingView()
        mLoadingView?.gone()
    }

    /**
     * 展示动态卡片
     */
    private fun showPlayerDynamicView() {
        view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.visible()
        view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onShow()
    }

    /**
     * 发送切换指令，不需要重复下发
     */
    private fun onVisibleToUserChange() {
        adjustPlayerView()
    }

    /**
     * 调整播放器位置
     */
    private fun adjustPlayerView() {
        // Offsets: the chat-party card lifts the player by 70 dp, a visible order entrance by 40
        // dp, and anything else resets it to 0. readyMoveLivePlayer skips repeat lift commands
        // until a reset clears it.
        if (mCurrentViewStatus == FindPlayerPageState.PP_FRIEND_CARD_VIEW) {
            if (mVisibleToUser) {
                if (readyMoveLivePlayer) {
                    return
                }
                // 发射播放器上移指令
                readyMoveLivePlayer = true
                LivePlayerWindowManager.getInstance().setOffsetY(-DensityUtils.dpToPx(70f))
            } else {
                readyMoveLivePlayer = false
                // 发送恢复正常模式播放指令
                LivePlayerWindowManager.getInstance().setOffsetY(0)
            }
        } else {
            // 伴玩下单入口
            if (mPlayerOperaEntranceView?.isVisible() == true && mVisibleToUser) {
                if (readyMoveLivePlayer) {
                    return
                }
                // 发射播放器上移指令
                readyMoveLivePlayer = true
                LivePlayerWindowManager.getInstance().setOffsetY(-DensityUtils.dpToPx(40f))
            } else {
                readyMoveLivePlayer = false
                // 发送恢复正常模式播放指令
                LivePlayerWindowManager.getInstance().setOffsetY(0)
            }
        }
    }

    /**
     * 状态判断来统一更新UI
     */
    private fun refreshUIbyStatus() {
        // LOADING_VIEW leaves the party view as it is; only PLAYER_DYNAMIC_VIEW hides it, and any
        // other state draws nothing.
        when (mCurrentViewStatus) {
            FindPlayerPageState.LOADING_VIEW -> {
                showLoadingView()
            }
            FindPlayerPageState.PLAYER_DYNAMIC_VIEW -> {
                removePPFriendView()
                showPlayerDynamicView()
            }
            FindPlayerPageState.PP_FRIEND_CARD_VIEW -> {
                showPPFriendView()
            }
            else -> {

            }
        }
    }

    private fun addObserver() {
        NotificationCenter.getInstance().addNotificationObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().addNotificationObserver("notifiLoginOk", this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_player_dynamic
    }

    /**
     * Order matters: tracking first, then the player offset only on a real change, then a data
     * refresh on every visible call, then forwarding to child views.
     */
    override fun visibleToUser(visibleToUser: Boolean) {
        super.visibleToUser(visibleToUser)
        SensorsTrackManager.onVisibleChange(visibleToUser)
        if (visibleToUser != mVisibleToUser) {
            mVisibleToUser = visibleToUser
            onVisibleToUserChange()
        }
        if (visibleToUser) {
            viewModel?.refreshPlayerData()
        }
        mPPFriendView?.setVisibleToUser(visibleToUser)
        // 设置 loading view 可见不可见
        if (isLoadingShow) {
            mLoadingView?.setVisibleToUser(visibleToUser)
        }
        // The dynamic view also gets visibility while loading, because onMounted initialises it in
        // every mode.
        if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW || mCurrentViewStatus == FindPlayerPageState.LOADING_VIEW) {
            view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onVisibleToUserChange(visibleToUser)
        }
    }

    /**
     * 是否是从首页进入的动态播放器卡片
     */
    private fun isPageFromHome(): Boolean {
        // For example, createFragment(null, 1) sets no arguments, so info is null and fromPageId
        // is false, giving true. createFragment(info, 1) and createForPage give false.
        return info == null && !fromPageId
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects.
     */
    override fun onMounted(view: View) {
        super.onMounted(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view model learns the mode before any request is made.
        viewModel?.isFromHome = isPageFromHome()
        if (isPageFromHome()) {
            Logz.tag(LOG_TAG).i("onMounted start requestFindPlayerPageConfig")
            // The state is still the default LOADING_VIEW here, so this shows the loading stub
            // until the config result arrives.
            refreshUIbyStatus()
            viewModel?.requestFindPlayerPageConfig()
        } else {
            mCurrentViewStatus = FindPlayerPageState.PLAYER_DYNAMIC_VIEW
            refreshUIbyStatus()
        }
        // Runs in both modes, after the first UI state is drawn.
        this.view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.initData(fromPageId, currentPageId, info, source, childFragmentManager)
        addObserver()
    }

    override fun bindViewModel(): Class<FindPlayerDynamicViewModel> {
        return FindPlayerDynamicViewModel::class.java
    }

    private fun removeObserver() {
        NotificationCenter.getInstance().removeNotificationObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().removeNotificationObserver("notifiLoginOk", this)
    }

    /**
     * 隐藏 PP 派对View
     */
    private fun removePPFriendView() {
        // Only hides the party view; the cached instance is kept for reuse.
        mPPFriendView?.gone()
    }

    /**
     * requireContext throws if the fragment is not attached, so notifications must arrive while it
     * is attached.
     */
    override fun getObserverContext(): Context {
        val requireContext = requireContext()
        return requireContext
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    /**
     * Arguments are read before super inflates the layout. Module info overrides pageId: a bundle
     * with info whose id is 5 leaves currentPageId at 5.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("fromPageId")) {
                fromPageId = bundle.getBoolean("fromPageId")
            }
            if (bundle.containsKey("pageId")) {
                currentPageId = bundle.getLong("pageId")
            }
            if (bundle.containsKey("source")) {
                source = bundle.getInt("source")
            }
            if (bundle.containsKey("player_dynamic_module_info")) {
                info = bundle.getSerializable("player_dynamic_module_info") as? PlayerDynamicModuleInfo
                if (info != null) {
                    currentPageId = info?.getId() ?: 0
                }
            }
        }
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        return onCreateView
    }

    /**
     * Cached stub views are cleared because a recreated view needs its stubs inflated again.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        removeObserver()
        mPPFriendView?.onDestroy()
        mLoadingView = null
        mPPFriendView = null
        mPlayerOperaEntranceView = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: FindPlayerTabClickEvent) {
        // Tab clicks reach the card list only in the dynamic state.
        if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW) {
            view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onHomeTabClick(mVisibleToUser)
        }
    }

    /**
     * Only the login key triggers work here.
     */
    override fun onNotify(key: String?, obj: Any?) {
        if ("notifiLoginOk" == key) {
            isLoginChange = true
            if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW) {
                view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onLoginSuccess()
            }
            // Home pages go back to loading and request the config again; the result observer then
            // picks the state anew.
            if (isPageFromHome()) {
                mCurrentViewStatus = FindPlayerPageState.LOADING_VIEW
                refreshUIbyStatus()
                // 重新请求页面配置
                viewModel?.requestFindPlayerPageConfig()
            }
            mPPFriendView?.onLoginSuccess()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageStatusChangeEvent(event: FindPlayerPageStatusEvent) {
        // Status 1 only hides the loading stub and keeps the state; status 2 switches to the
        // dynamic view and rechecks the player offset. Other values, and pages not from home, are
        // ignored.
        if (isPageFromHome()) {
            if (event.status == 1) {
                hideLoadingView()
            } else if (event.status == 2) {
                mCurrentViewStatus = FindPlayerPageState.PLAYER_DYNAMIC_VIEW
                refreshUIbyStatus()
                onVisibleToUserChange()
            }
        }
    }

    override fun onPause() {
        // Tracking pause is reported before the base class pauses.
        SensorsTrackManager.onPagePause()
        super.onPause()
        if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW) {
            view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onPause()
        }
    }

    override fun onResume() {
        SensorsTrackManager.onPageResume()
        // Runs only when the tab is visible; event code 3 is reported with the page id and source.
        if (isVisibleToUser) {
            PlayerBannerTracker.PlayerTrackLogger.report(3, currentPageId, source)
            scheduleAction()
        }
        super.onResume()
    }

    // 刷新伴玩下单入口状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGetOrderEntranceStatusEvent(event: UpdateGetOrderEntranceStatusEvent) {
        // Only home pages show the order entrance, so only they re-request its status.
        if (isPageFromHome()) {
            viewModel?.requestPlayerOpreaStatusEntrance(true)
        }
    }

    // ViewHolder 可见， 准备播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewHolderVisibleAndPlay(event: ViewHolderVisibleEvent) {
        if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW) {
            view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onViewHolderVisibleAndPlay()
        }
    }

    /**
     * 执行待处理的 Action
     */
    private fun scheduleAction() {
        // A pending action runs only while the nav bar activity is visible; otherwise it stays
        // stored for a later resume. The string is cleared only after a successful dispatch, so a
        // parse failure is logged and the string kept.
        if (StringUtils.isEmpty(mActionStr)) {
            return
        }
        try {
            if (ActionDispatcher.navBarService.isNavBarActivityVisibleToUser) {
                val action = Action.parseJson(JSONObject(mActionStr), "")
                ActionDispatcher.actionService.action(action, activity)
                mActionStr = null
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // 监听结果
        viewModel?.let {
            // A result of 2 selects the chat-party card; any other value, including null, selects
            // the dynamic view.
            it.getOnPlayerPageResult()?.observe(this) { integer ->
                Logz.tag(LOG_TAG).i("onMounted requestFindPlayerPageConfig result: $integer")
                mCurrentViewStatus = if (integer == 2) {
                    FindPlayerPageState.PP_FRIEND_CARD_VIEW
                } else {
                    FindPlayerPageState.PLAYER_DYNAMIC_VIEW
                }
                refreshUIbyStatus()
            }
        }
        // The card list is bound to this fragment's lifecycle after the page result observer is
        // attached.
        view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.bindLifecycle(this)

        // 监听伴玩下单入口状态
        viewModel?.let {
            // Every entrance status update is rendered through renderOperaOrderEntranceStatus.
            it.getOnPlayerEntranceStatus()?.observe(this) { orderEntrance: PlayerOperaOrderEntrance ->
                renderOperaOrderEntranceStatus(orderEntrance)
            }
        }
    }

    /**
     * In the dynamic state only. The card list is told it went invisible at once if the tab is not
     * visible, and it gets the new hint 300 ms later on the main executor. The view is looked up
     * when the delay ends, so a destroyed view just skips the call.
     */
    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        if (mCurrentViewStatus == FindPlayerPageState.PLAYER_DYNAMIC_VIEW) {
            if (!mVisibleToUser) {
                (view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView))?.onPageInvisible()
            }
            ThreadExecutor.MAIN.postDelayed({
                view?.findViewById<FindPlayerDynamicView>(R.id.findPayerDynamicView)?.onUserVisibleHintChanged(visibleToUser)
            }, 300)
        }
    }

    /**
     * 根据 code 更新伴玩入口的状态
     */
    private fun renderOperaOrderEntranceStatus(orderEntrance: PlayerOperaOrderEntrance) {
        // A negative status hides the entrance. Any other status inflates it once, attaches the
        // click handler, shows it and renders it. adjustPlayerView then reads its visibility, for
        // example lifting the player 40 dp when it is shown.
        if (isPageFromHome()) {
            if (orderEntrance.status < 0) {
                // 隐藏伴玩下单入口
                mPlayerOperaEntranceView?.visibility = View.GONE
            } else {
                // 刷新伴玩下单入口UI
                if (mPlayerOperaEntranceView.isNull()) {
                    val view = view?.findViewById<ViewStub>(R.id.viewstubPlayerOperaEntrance)?.inflate()
                    mPlayerOperaEntranceView = view as PlayerOperaOrderEntranceView
                    mPlayerOperaEntranceView?.setOnClickListener { v: View -> onEntranceClicked(v) }
                }
                mPlayerOperaEntranceView?.visibility = View.VISIBLE
                mPlayerOperaEntranceView?.renderEntrance(orderEntrance)
            }
            adjustPlayerView()
        }
    }

    /**
     * 点击伴玩下单入口
     */
    private fun onEntranceClicked(v: View?) {}

    companion object {

        /**
         * Tab source values meant for the source argument of the factories.
         */
        const val SOURCE_HOME_TAB = 1
        const val SOURCE_FRIEND_TAB = 2

        const val LOG_TAG = "TAG_PPFriendPlayer"

        /**
         * 创建一个播放器动态模块
         */
        @JvmStatic
        fun createFragment(info: PlayerDynamicModuleInfo?, source: Int): Fragment {
            var playerFragment: FindPlayerDynamicFragment
            if (info != null) {
                val bundle = Bundle()
                bundle.putSerializable("player_dynamic_module_info", info)
                bundle.putInt("source", source)
                playerFragment = FindPlayerDynamicFragment()
                playerFragment.arguments = bundle
            } else {
                playerFragment = FindPlayerDynamicFragment()
            }
            return playerFragment
        }

        /**
         * Sets fromPageId, so isPageFromHome is false and currentPageId takes pageId.
         */
        fun createForPage(pageId: Long, source: Int): Fragment {
            val bundle = Bundle()
            bundle.putLong("pageId", pageId)
            bundle.putBoolean("fromPageId", true)
            bundle.putInt("source", source)
            val playerFragment = FindPlayerDynamicFragment()
            playerFragment.arguments = bundle
            return playerFragment
        }
    }
}
