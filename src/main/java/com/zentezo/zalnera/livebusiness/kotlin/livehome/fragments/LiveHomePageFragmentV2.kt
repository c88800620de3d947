/*
 * Shows a scrolling live home feed: a match header view, a tag header row that pins to the top,
 * banners, a glory panel and live media cards. LiveHomePresenter supplies the tab list to
 * setUpNavHeaderView, which picks the first tab and calls loadTabCards. loadTabCards replaces
 * cardListPresenter, whose callbacks (onShowLiveCard, onLastPage, onUpdateLiveCardBySync,
 * onShowGloryPanel) fill the adapter. Cards cached in shared storage are read from onCreate and
 * shown before network data. Scroll state, visibility and pause/resume drive live syncing and
 * exposure reporting. onViewCreated must bind vb and run the init methods in its fixed order,
 * because later ones use fields set by earlier ones.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeMatchView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean.LiveTagHeader
import com.zentezo.zalnera.livebusiness.kotlin.livehome.presenters.HomeMatchRoomListPresenter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveBannerProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveGloryProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveMediaCardProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveSelectProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveTagHeaderView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveTagSelectView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.OverDrawView
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveLoadMoreView
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.screenX
import com.zalnera.base.ext.screenY
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.events.AutoRefreshEvent
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.events.BottomTabBarClickNotifyEvent
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.PinnedHeaderItemDecoration
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.callback.OnHeaderClickListener
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils
import com.dorvinia.cylavik.livebusiness.common.component.ILivePPHomeComponent
import com.dorvinia.cylavik.livebusiness.databinding.FragmentZalneraHomeV2Binding
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper
import com.dorvinia.cylavik.livebusiness.livehome.components.LiveCardListComponent
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeGloryItemModel
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.dorvinia.cylavik.livebusiness.livehome.presenters.LiveCardListPresenter
import com.dorvinia.cylavik.livebusiness.livehome.presenters.LiveHomePresenter
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeBannerView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for both LiveHomePresenter and LiveCardListPresenter, and observes login and
 * logout notifications.
 */
class LiveHomePageFragmentV2 : BaseLazyFragment(), NotificationObserver, ILivePPHomeComponent.IView, LiveCardListComponent.IView {

    companion object {
        @JvmStatic
        fun getInitialPageId(): Int = 1

        @JvmStatic
        fun getPreloadCount(): Int = 1

        /**
         * Built once for the class: RGB_565 decoding, center crop, a placeholder and 8dp rounded
         * corners on all sides.
         */
        private val cardImageOptions = ImageLoaderOptions.Builder()
            .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .centerCrop()
            .loadAnimation(R.anim.anim_load_img)
            .placeholder(R.drawable.bg_white_70)
            .roundCorner(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dipToPx(8f))
            .build()

        private val plainImageOptions = ImageLoaderOptions.Builder()
            .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .build()
    }
    /**
     * Id of the selected tab, or null until a tab list arrives; refreshCurrentTab, cancelExpose
     * and onShowGloryPanel compare or report it.
     */
    private var exId: String? = null
    private var tabName: String? = null
    /**
     * Wraps the tab list and is itself an adapter item; onShowLiveCard adds it back after clearing
     * the list on refresh.
     */
    private var tagHeader: LiveTagHeader? = null
    /**
     * -1 means no pending glory slot; onUpdateGloryPosition sets it and onShowGloryPanel uses it
     * once and resets it.
     */
    private var gloryPosition: Int = -1
    /**
     * True from onViewCreated until onDestroyView; before and after that, onVisibleChanged only
     * records the flag.
     */
    private var isViewReady = false
    // 缓存卡片数据
    private var cachedCards: List<LiveMediaCard>? = null
    /**
     * Kept even while the view is not ready, so the bottom tab handler can check it at any time.
     */
    private var isUserVisible = false
    /**
     * A new instance per loadTabCards call; while it is still null, becoming visible triggers a
     * full auto refresh instead of a sync resume.
     */
    private var cardListPresenter: LiveCardListPresenter? = null
    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mOverDrawView: OverDrawView
    private lateinit var mLiveTagSelectView: LiveTagSelectView
    private lateinit var mMediaCardProvider: LiveMediaCardProvider
    private lateinit var mBannerProvider: LiveBannerProvider
    private lateinit var mGloryProvider: LiveGloryProvider
    private lateinit var mLiveSelectProvider: LiveSelectProvider
    private lateinit var mPinnedDecoration: PinnedHeaderItemDecoration
    private lateinit var mPPBannerProvider: PPBannerProvider
    private lateinit var mHomeMatchView: LiveHomeMatchView
    private lateinit var mHomePresenter: LiveHomePresenter
    private lateinit var mLiveHomeMatchPresenter: HomeMatchRoomListPresenter

    // ViewBinding
    private lateinit var vb: FragmentZalneraHomeV2Binding

    /**
     * A null list does nothing; an empty list still adds the header item but loads no cards.
     */
    override fun setUpNavHeaderView(header: MutableList<ppHomeLiveTab>?) {
        header?.let {
            tagHeader = LiveTagHeader(header)
            if (header.size > 0) {
                // 默认选中第一个tab
                mAdapter.setEnableLoadMore(false)
                val first = header.first()
                exId = first.exId
                tabName = first.tabName
                mMediaCardProvider.setTabName(tabName)
                // The first tab is always loaded with page id 100001; refreshCurrentTab uses the
                // same value for the first tab and 0 for the others.
                loadTabCards(first.exId, 100001)
                LiveHomeExposeHelper.getInstance().setNavHeader(NavHeaderModel(first.tabName, first.exId))
            }
            // The header item is appended whatever the tab count.
            mAdapter.addItem(tagHeader)
        }
    }

    /**
     * 初始化适配器和Provider
     */
    private fun initAdapter() {
        // 标签选择Provider
        mLiveSelectProvider = LiveSelectProvider(
            this::liveTagSelected,
            {
                // The second provider callback redraws the overlay, but only while it is attached
                // to a window.
                if (mOverDrawView.isAttachedToWindow) {
                    mOverDrawView.invalidate()
                }
            }
        )

        // 主控制器Presenter
        mHomePresenter = LiveHomePresenter(this)
        mHomePresenter.init(null)

        // initAdapter runs from onViewCreated, so context is present; context!! throws if the
        // fragment is detached.
        mLiveHomeMatchPresenter = HomeMatchRoomListPresenter(context!!)
        mHomeMatchView = LiveHomeMatchView(context!!)
        mHomeMatchView.setPresenter(mLiveHomeMatchPresenter)
        // The match view gets its own presenter and is refreshed at once, so it loads
        // independently of the tab cards.
        mLiveHomeMatchPresenter.attachView(mHomeMatchView) // 绑定UI
        mLiveHomeMatchPresenter.toRefresh(true) // 直接刷新
        // 卡片列表Provider
        mMediaCardProvider = LiveMediaCardProvider()
        mMediaCardProvider.setTabName(tabName)
        // 横幅Provider
        mBannerProvider = LiveBannerProvider()
        // 荣耀盛典Provider
        mGloryProvider = LiveGloryProvider()
        // 16dp padding on three sides and 0 on one; liveTagSelected later replaces the tag with
        // the selected exId.
        val bannerConfig = PPBannerProvider.BannerConfig.create(
            ViewUtils.dipToPx(16f),
            ViewUtils.dipToPx(16f),
            0,
            ViewUtils.dipToPx(16f)
        )
            .setBannerStyle(PPBannerProvider.defaultBannerStyle())
            .setTag(tabName)

        mPPBannerProvider = PPBannerProvider(bannerConfig)

        // mAdapter must exist before initRecycleView, which attaches it and loads the cached cards
        // into it.
        mAdapter = LzMultipleItemAdapter<ItemBean>(
            vb.recyclerview,
            mBannerProvider,
            mGloryProvider,
            mMediaCardProvider,
            mLiveSelectProvider,
            mPPBannerProvider
        ).apply {
            // 加载更多视图
            setLoadMoreView(LiveLoadMoreView())
            // Added as an adapter header view, so it sits above every provider item.
            addHeaderView(mHomeMatchView) // 添加匹配视图
            // Disables load more before asking for the next page; onShowLiveCard re-enables it
            // when the page arrives. Without a presenter, nothing happens.
            val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
                if (cardListPresenter != null) {
                    cardListPresenter?.let { presenter ->
                        mAdapter.setEnableLoadMore(false)
                        presenter.onLoadMoreLiveCardItem()
                    }
                }
            }
            // 加载更多监听器
            setOnLoadMoreListener(requestLoadMoreListener, vb.recyclerview)
        }
    }

    /**
     * 初始化滚动监听器
     */
    private fun initListener() {
        // 可见性监听
        vb.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A holder counts as visible when its adapter position lies between the first fully
            // visible and last visible positions. Example: with first fully visible 3 and last
            // visible 7, a half-visible holder at 2 gets onInvisible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstIndex = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastIndex = mLayoutManager.findLastVisibleItemPosition()
                repeat(recyclerView.childCount) {
                    val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(it))
                    if (holder is DevViewHolder) {
                        val visible = holder.adapterPosition in firstIndex..lastIndex
                        if (visible) holder.onVisible() else holder.onInvisible()
                    }
                }
            }

            // Idle starts a live sync for the visible range; any other state cancels it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                syncVisibleLives(newState)
            }
        }
        )

        vb.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false only when the list is at its top.
                val isTop = !recyclerView.canScrollVertically(-1)
                // Only on idle: posts HomeTabChangeEvent(false) at the top and true anywhere else.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isTop) {
                        EventBus.getDefault().post(HomeTabChangeEvent(false))
                    } else {
                        EventBus.getDefault().post(HomeTabChangeEvent(true))
                    }
                }
            }
        }
        )
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecycleView() {
        vb.recyclerview.apply {
            mLayoutManager = LinearLayoutManager(this@LiveHomePageFragmentV2.context).apply {
                setItemPrefetchEnabled(true)
                // Eight items are prefetched ahead of scrolling.
                setInitialPrefetchItemCount(8) //设置预加载item count
            }
            layoutManager = mLayoutManager
            adapter = this@LiveHomePageFragmentV2.mAdapter
        }
        // The select provider's item type is the type the decoration pins, so the tag header row
        // sticks to the top.
        val indicatorProvider = mLiveSelectProvider.getItemType()

        // 吸顶标题头
        mPinnedDecoration = PinnedHeaderItemDecoration.Builder(indicatorProvider)
            .setClickIds(R.id.ll_option)
            .setHeaderClickListener(object : OnHeaderClickListener {
                override fun onHeaderLongClick(headerView: View?, position: Int, headerId: Int) {
                    //nothing
                }

                // Acts only when both tagHeader and the presenter's exId exist; the selector is
                // anchored to the ll_option view inside the pinned header view.
                override fun onHeaderClick(headerView: View, position: Int, headerId: Int) {
                    tagHeader?.let { tag ->
                        when (headerView.id) {
                            R.id.ll_option -> cardListPresenter?.getExId()?.let { targetId ->
                                mPinnedDecoration.pinnedHeaderView?.let { pinnedView ->
                                    val optionView = pinnedView.findViewById<View>(R.id.ll_option)
                                    liveTagSelected(optionView, targetId, tag)
                                }
                            }

                            else -> {
                                //empty
                            }
                        }
                    }
                }
            })
            .create()

        vb.recyclerview.addItemDecoration(mPinnedDecoration)

        // 添加装饰
        vb.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Reused by every onDraw call instead of allocating a new Rect.
            private val drawBound = Rect()
            private val paint = Paint().apply {
                color = this@LiveHomePageFragmentV2.context!!.resources.getColor(R.color.white)
                isAntiAlias = true
            }

            // Only item roots with ids ll_live, fl_glory or fl_banner get insets: 14dp at the
            // bottom and 16dp on each side. Example: at density 2.75, 14 × 2.75 = 38.5 rounds to
            // 39px and 16 × 2.75 = 44px.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                when (view.id) {
                    R.id.ll_live, R.id.fl_glory, R.id.fl_banner -> {
                        val margin14Dp =
                            (this@LiveHomePageFragmentV2.context!!.resources.displayMetrics.density * 14).roundToInt()
                        outRect.bottom = margin14Dp
                        val margin16Dp =
                            (this@LiveHomePageFragmentV2.context!!.resources.displayMetrics.density * 16).roundToInt()
                        outRect.left = margin16Dp
                        outRect.right = margin16Dp
                    }

                    else -> {
                        //empty
                    }
                }
            }

            // Fills white from the top of the first matching child down to the parent's bottom,
            // across its full width. repeat is inline, so return leaves onDraw after that first
            // fill. This runs before the children draw, so the fill lies beneath the items.
            override fun onDraw(
                canvas: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.onDraw(canvas, parent, state)
                repeat(parent.childCount) { index ->
                    parent.getChildAt(index)?.let {
                        when (it.id) {
                            R.id.ll_live, R.id.fl_glory, R.id.fl_banner -> {
                                drawBound.set(parent.left, it.top, parent.right, parent.bottom)
                                canvas.drawRect(drawBound, paint)
                                return //一次只需要画一次
                            }

                            else -> {
                                //empty
                            }
                        }
                    }
                }
            }
        })

        // 加载缓存数据
        mAdapter.setNewData(cachedCards)
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefresh() {
        // 刷新头部
        val header = ClassicsHeader(context)
        header.d(
            ContextCompat.getColor(
                context!!,
                R.color.black
            )
        )
        // Load more through the refresh layout is turned off; paging goes through the adapter's
        // load-more listener instead.
        vb.refreshLayout.setRefreshHeader(header)
        // 禁用加载更多
        vb.refreshLayout.setEnableLoadMore(false)
        // 刷新监听
        vb.refreshLayout.setOnRefreshListener { rf ->
            mAdapter.setEnableLoadMore(false)
            // A pull reloads the current tab and the banners, then posts AutoRefreshEvent on the
            // default bus.
            refreshCurrentTab()
            mPPBannerProvider.refresh()
            EventBus.getDefault().post(AutoRefreshEvent())
        }
    }

    /**
     * 注册事件观察者
     */
    private fun registerObservers() {
        // Registered in onViewCreated and removed in onDestroyView, so each view lifetime
        // registers once.
        NotificationCenter.getInstance().addNotificationObserver("notifiLogOutOk", this@LiveHomePageFragmentV2)
        NotificationCenter.getInstance().addNotificationObserver("notifiLoginOk", this@LiveHomePageFragmentV2)
    }

    /**
     * 刷新当前标签页
     */
    private fun refreshCurrentTab() {
        // The match list always refreshes. With exId set and a known first tab, the current tab is
        // reloaded: 100001 if it is the first tab, else 0. Example: tabs A and B with exId B load
        // B with 0. Otherwise the nav header is fetched again.
        mLiveHomeMatchPresenter.toRefresh(true) // 对战刷新
        if (!TextUtils.isEmpty(exId)) {
            if (tagHeader != null && tagHeader!!.first != null) {
                if (exId!! == tagHeader!!.first!!.exId) {
                    loadTabCards(exId!!, 100001)
                    return
                }
                loadTabCards(exId!!, 0)
                return
            }
        }
        mHomePresenter.fetchNavHeader()
    }

    /**
     * 完成刷新状态
     */
    private fun finishRefreshing() {
        // Ends the pull animation and re-enables the load more turned off when the refresh began.
        vb.refreshLayout.finishRefresh()
        mAdapter.setEnableLoadMore(true)
    }

    /**
     * 加载标签页卡片数据
     */
    private fun loadTabCards(exId: String, pageId: Int) {
        // The old presenter is destroyed before its replacement is built for the new tab.
        cardListPresenter?.onDestroy()
        cardListPresenter = LiveCardListPresenter(
            exId,
            pageId,
            this@LiveHomePageFragmentV2,
            2
        ).apply {
            // The select provider gets the presenter's exId, then the first card page is
            // requested.
            this.getExId()?.let { targetId ->
                mLiveSelectProvider.setExId(targetId)
            }
            loadLiveCards()
        }
    }

    /**
     * 选择标签处理
     */
    private fun liveTagSelected(
        indicator: View,
        targetId: String,
        tab: LiveTagHeader
    ): Boolean {
        // The tag view is the indicator or its parent. When it is neither, the data and callbacks
        // are still set, but the overlay is not shown.
        val tagView = when {
            indicator is LiveTagHeaderView -> indicator
            indicator.parent is LiveTagHeaderView -> indicator.parent as LiveTagHeaderView
            else -> null
        }
        val tabs = tab.ppHomeLiveTabs
        mLiveTagSelectView.setData(tabs, targetId)
        // Dismissing the overlay collapses the tag view again.
        mOverDrawView.setDismissListener {
            tagView?.setExpanded(false)
        }
        // On a pick, the fragment stores the new tab, retags the banner and scrolls to the top.
        // autoRefresh then runs the refresh listener, and refreshCurrentTab loads the new exId.
        // Nothing changes if the stored tab list is empty.
        mLiveTagSelectView.setCallBack { _, selectedTag ->
            tagHeader?.let { header ->
                header.ppHomeLiveTabs?.let { headerTabs ->
                    mOverDrawView.dismiss() // 隐藏选择视图
                    if (headerTabs.size > 0) {
                        tagView?.setText(selectedTag.tabName) // 更新标签文本
                        LiveHomeExposeHelper.getInstance().setNavHeader(NavHeaderModel(selectedTag.tabName, selectedTag.exId))
                        exId = selectedTag.exId
                        this.tabName = selectedTag.tabName
                        mMediaCardProvider.setTabName(tabName) // 更新提供者
                        mPPBannerProvider?.bannerConfig?.setTag(exId) // 更新横幅
                        CobubEventUtils.onLiveHomeTabSelected(selectedTag.tabName) // 埋点统计

                        vb.recyclerview.scrollToPosition(0) // 滚动到顶部
                        vb.refreshLayout.autoRefresh() // 自动刷新
                    }
                }
            }
        }

        tagView?.setExpanded(true)
        // While the selector is open, the header shows LiveHomeExposeHelper's cutTabTitle rather
        // than the current tab name.
        tagView?.setText(LiveHomeExposeHelper.getInstance().cutTabTitle) // 更新标签文本

        when {
            tagView == null -> {}
            // An attached indicator anchors the overlay directly. Otherwise the screen position is
            // built from the indicator's offsets, the RecyclerView's screen position and the
            // pinned header's left, top and top offset.
            indicator.isAttachedToWindow -> {
                val decor = activity!!.window.decorView as FrameLayout
                mOverDrawView.show(indicator, mLiveTagSelectView, decor)
            }

            else -> {
                val decor = activity!!.window.decorView as FrameLayout
                mOverDrawView.show(
                    indicator,
                    mLiveTagSelectView,
                    decor,
                    indicator.left + vb.recyclerview.screenX() + mPinnedDecoration.pinnedHeaderLeft,
                    indicator.top + mPinnedDecoration.pinnedHeaderTop + vb.recyclerview.screenY() + mPinnedDecoration.pinnedHeaderOffsetTop
                )
            }
        }
        // Always reports the click as handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 可见时刷新或恢复同步并曝光，不可见时停止曝光
    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        this.isUserVisible = isVisibleToUser
        // Before onViewCreated or after onDestroyView, only isUserVisible changes.
        if (isViewReady) {
            if (isVisibleToUser) {
                LiveHomeBannerView.bannerCache.clear() // 清除轮播缓存
                // With no card presenter yet, a full refresh loads everything; otherwise the
                // existing presenter resumes syncing live data.
                if (cardListPresenter.isNull() && ::vb.isInitialized) {
                    vb.refreshLayout.autoRefresh()
                } else {
                    cardListPresenter?.resumeSyncLives() // 恢复同步
                }
                // Exposure of the visible cards runs after a 1 second delay.
                scheduleSync(true)
            } else {
                cancelExpose() // Fragment不可见时取消曝光
            }
            // Every attached DevViewHolder hears the new visibility through dispatchVisibility.
            dispatchVisibility(isVisibleToUser)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_zalnera_home_v2, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // vb is bound before super.onViewCreated and before any init method, all of which use it.
        vb = FragmentZalneraHomeV2Binding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        // The overlay and tag selector are made once per view and reused by every liveTagSelected
        // call.
        mOverDrawView = OverDrawView(context!!)
        mLiveTagSelectView = LiveTagSelectView(context!!)
        mOverDrawView.setBackgroundColor(
            resources.getColor(R.color.black_10)
        )
        // 状态栏高度适配
        val statusBarContext = context!!
        var statusBarHeight = 0
        try {
            // Looks up the platform's status bar height resource; if it is missing or the lookup
            // throws, the height stays 0.
            val identifier = statusBarContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                statusBarHeight = statusBarContext.resources.getDimensionPixelSize(identifier)
            }
        } catch (e: Exception) {
            // 获取失败时按0处理
        }
        val params = vb.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the margin from the freshly inflated layout. Example: a 63px status bar plus
        // 44dp at density 2.75 (121px) adds 184px.
        params.topMargin += statusBarHeight + 44.dp2px()
        // Order matters: initRecycleView needs mAdapter and mLiveSelectProvider from initAdapter,
        // and initListener needs mLayoutManager from initRecycleView.
        initRefresh()
        initAdapter()
        initRecycleView()
        initListener()
        registerObservers()
        // 初始化刷新时机
        if (ModuleServiceUtil.HostService.module.isDefauletSelectHot()
            || !LoginUserInfoUtil.isLogin()
        ) {
            // An initial refresh is posted to the main thread only when the host selects hot by
            // default or no user is logged in; otherwise none starts here.
            MyTaskExecutor.runOnMainThread {
                vb.refreshLayout.autoRefresh()
            }
        }
        renderUserAndMsg()
    }

    /**
     * 渲染用户信息和消息
     */
    private fun renderUserAndMsg() {
        mHomePresenter.renderUserInfo()
        mHomePresenter.renderMsgInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers only once, even if onCreate runs while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts in onCreate, so the result can arrive before the view exists.
        getCacheData()
    }

    /**
     * 加载缓存数据
     */
    fun getCacheData() {
        PPRxDB.execute(object : PPRxDB.RxGetDBDataListener<List<LiveMediaCard>> {
            override fun getData(): List<LiveMediaCard>? {
                // Reads the JSON saved under pp_main_card_data and parses it into a card list.
                val model = SharedStorage.getInstance().getSharedModel("pp_main_card_data")
                val json = model?.value
                // When no stored value exists, json is null and Gson returns null, so null is
                // returned.
                return Gson().fromJson(
                    json,
                    object : TypeToken<List<LiveMediaCard>>() {}.type
                )
            }

            override fun onSucceed(`object`: List<LiveMediaCard>?) {
                // Stored even when the view is not ready, so initRecycleView can still pass it to
                // setNewData.
                cachedCards = `object`
                showCachedCards(`object`)
            }

            // On failure, cachedCards stays null.
            override fun onFail() {
                //empty
            }
        })
    }

    private fun showCachedCards(cacheCards: List<LiveMediaCard>?) {
        // This runs when the database read finishes, which can be before onViewCreated. In that
        // case mAdapter is still uninitialized, and initRecycleView shows cachedCards instead.
        if (!::mAdapter.isInitialized) return
        // Cached cards are appended only when the adapter holds fewer than 5 items. Example: the
        // header plus two cards is 3 items, so the cache is appended.
        if (mAdapter.data != null) {
            if (mAdapter.data.size < 5) {
                mAdapter.addData(cachedCards!!)
            }
        }
    }

    /**
     * 设置加载更多可见性
     */
    override fun onLastPage(lastPage: Boolean) {
        // True ends loading more; false leaves the current load-more state alone.
        when (lastPage) {
            true -> mAdapter.loadMoreEnd()
            else -> {}
        }
    }

    /**
     * 更新用户信息
     */
    override fun updateUserInfo(info: User?) {
        // 空实现
    }

    /**
     * 更新状态信息
     */
    override fun updateUnreadStatus(status: Int) {
        // 空实现
    }

    override fun onPause() {
        super.onPause()
        // Exposure reporting for the current tab stops whenever the fragment pauses.
        cancelExpose() // 取消曝光
    }

    /**
     * 取消曝光
     */
    private fun cancelExpose() {
        // Does nothing until a tab has been chosen.
        exId?.let {
            LiveHomeExposeHelper.getInstance().stopExpose(exId!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-renders the user and message info, schedules exposure and resumes the card
        // presenter's syncing.
        mHomePresenter.renderMsgInfo()
        mHomePresenter.renderUserInfo()
        scheduleSync(true)
        cardListPresenter?.resumeSyncLives()
    }

    /**
     * 安排同步
     */
    private fun scheduleSync(debounce: Boolean) {
        // The presenter is captured now, so the delayed task uses it even if a newer one replaces
        // it during the delay. Nothing is scheduled without a presenter or with an empty exId.
        val presenter = cardListPresenter
        if (presenter == null || TextUtils.isEmpty(presenter.getExId())) return
        // Example: debounce true waits 1000ms; false runs on the next main-thread pass.
        val delay: Long = when {
            debounce -> 1_000L
            else -> 0L
        }
        ApplicationUtils.mainHandler.postDelayed({
            val mediaCardManager = LiveHomeExposeHelper.getInstance()
            // Adapter data is read when the task runs, not when it is scheduled.
            val cardItems = mAdapter.data
            val targetId = presenter.getExId()
            mediaCardManager.exposeVisibleItems(mLayoutManager, cardItems, targetId!!, 1)
        }, delay)
    }

    /**
     * 分发可见性
     */
    private fun dispatchVisibility(visible: Boolean) {
        // Only attached child views are notified; off-screen items get nothing.
        val rv = vb.recyclerview
        repeat(rv.childCount) {
            val holder = rv.getChildViewHolder(rv.getChildAt(it))
            if (holder is DevViewHolder) {
                holder.onParentVisibleChanged(visible)
            }
        }
    }

    /**
     * 监听BottomTab点击，滚动到顶部并刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: BottomTabBarClickNotifyEvent) {
        // Ignored while the page is hidden; otherwise scrolls to the top, enables refresh and
        // starts one.
        if (isUserVisible) {
            vb.recyclerview.scrollToPosition(0)
            vb.refreshLayout.setEnableRefresh(true)
            vb.refreshLayout.autoRefresh()
        }
    }

    /*cardListPresenter 页面和视图管理*/
    override fun onShowLiveCard(card: List<ItemBean>?, byRefresh: Boolean) {
        // A null list is ignored. On refresh, the list is cleared and the tag header re-added only
        // when tagHeader exists. Glory cards are then refetched, exposure and sync rescheduled and
        // the refresh finished. A load-more page instead re-enables paging. Either way the cards
        // are appended last.
        card?.let {
            when (byRefresh) {
                true -> {
                    tagHeader?.let {
                        mAdapter.clearItems()
                        mAdapter.addItem(it)
                    }
                    fetchGloryCards()
                    mGloryProvider.reset()
                    exposeCurrentTab()
                    scheduleSync(true)
                    finishRefreshing()
                }

                else -> {
                    mAdapter.setEnableLoadMore(true)
                    mAdapter.loadMoreComplete()
                }
            }
            // 添加卡片到适配器
            mAdapter.addData(card)
        }
    }

    override fun onUpdateLiveCardBySync(updateIndex: Int, card: LiveMediaCard?) {
        if (card == null) return
        // Example: with 10 items, index 10 or -1 is ignored.
        if (updateIndex < 0 || updateIndex >= mAdapter.data.size) return
        // The card is located by liveId through the provider, not by updateIndex.
        val pos = mMediaCardProvider.findPositionByLiveId(card.liveId)
        if (pos >= 0) {
            val source = mMediaCardProvider.getItem(pos) as LiveMediaCard?
            if (source != null && source.liveId == card.liveId) {
                source.live?.let { sourceLive ->
                    card.live?.let { targetLive ->
                        sourceLive.setTotalListeners(targetLive.totalListeners)
                        source.isNeedSync = true
                    }
                }
            }
        }
    }

    override fun onShowGloryPanel(glory: GloryLiveList?) {
        // Acts only with a pending slot and while the current tab is the first tab. The panel goes
        // one past gloryPosition and replaces any glory item already there. Example: gloryPosition
        // 4 targets index 5.
        if (gloryPosition >= 0) {
            glory?.let { con ->
                tagHeader?.let { header ->
                    header.first?.let { first ->
                        first.exId?.let { exId ->
                            if (exId == this.exId) {
                                val index = gloryPosition + 1
                                when (mGloryProvider.getItem(index)) {
                                    null -> mAdapter.insertItem(index, LiveHomeGloryItemModel(con))

                                    else ->
                                        mAdapter.replaceItem(
                                            index,
                                            LiveHomeGloryItemModel(con)
                                        )
                                }
                            }
                        }
                    }
                }
            }
            // The slot is cleared after any call that had one, even when glory was null or the tab
            // did not match.
            gloryPosition = -1
        }
    }

    override fun onUpdateGloryPosition(index: Int) {
        gloryPosition = index
    }

    /**
     * Throws if called while the fragment is detached.
     */
    override fun getObserverContext(): Context = context!!

    /**
     * 处理通知回调
     */
    override fun onNotify(key: String?, any: Any?) {
        // Login and logout both reset the page to the first tab.
        when (key) {
            "notifiLoginOk", "notifiLogOutOk" -> {
                refreshOnLogin()
            }
        }
    }

    private fun unregisterObservers() {
        NotificationCenter.getInstance().removeNotificationObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().removeNotificationObserver("notifiLoginOk", this)
    }

    /**
     * 暴露当前标签
     */
    private fun exposeCurrentTab() {
        // Reports the tab from the presenter's exId, not the exId field.
        cardListPresenter?.getExId()?.let {
            LiveHomeExposeHelper.getInstance().exposeTab(it)
        }
    }

    /**
     * 同步可见直播间
     */
    private fun syncVisibleLives(newState: Int) {
        cardListPresenter?.let { presenter ->
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Layout positions are lowered by 2 and clamped at 0 before going to the
                    // presenter. Example: visible 5 to 9 becomes 3 to 7, and 0 or 1 becomes 0.
                    val first = maxOf(0, mLayoutManager.findFirstVisibleItemPosition() - 1 - 1)
                    val last = maxOf(0, mLayoutManager.findLastVisibleItemPosition() - 1 - 1)
                    // No delay here, since scrolling has already stopped.
                    scheduleSync(false)
                    presenter.onSyncLives(first, last)
                }

                else -> {
                    presenter.cancelonSyncLives()
                }
            }
        }
    }

    // 获取荣耀主播
    private fun fetchGloryCards() {
        // Glory cards are fetched only when the presenter's page id is positive.
        cardListPresenter?.let { presenter ->
            if (presenter.getPageId() > 0) {
                presenter.onFetchGloryLiveCards()
            }
        }
    }

    /**
     * 销毁Presenter
     */
    private fun destroyPresenter() {
        // The reference is kept after destroying, so a recreated view resumes this instance rather
        // than auto refreshing.
        cardListPresenter?.onDestroy()
    }

    /**
     * 登录状态变化后重置为第一个标签并刷新
     */
    private fun refreshOnLogin() {
        // An empty or missing tab list leaves the tab state unchanged. Otherwise exId becomes the
        // first tab's, so the following refresh runs refreshCurrentTab and loads that tab with
        // 100001.
        tagHeader?.let { header ->
            header.ppHomeLiveTabs?.let { home ->
                val first = if (home.isEmpty()) null else home[0]
                first?.let {
                    exId = it.exId
                    tabName = it.tabName
                    mMediaCardProvider.setTabName(tabName) // 更新提供者
                }
            }
        }
        renderUserAndMsg()
        vb.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        // Undoes onViewCreated's registrations and stops the card presenter; later visibility
        // changes only record the flag.
        super.onDestroyView()
        unregisterObservers()
        destroyPresenter()
        isViewReady = false
    }

}
