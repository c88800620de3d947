/*
 * Shows a scrolling grid or list of player cards for one module page, with a fading header, a
 * gender filter and automatic video playback. The page can start with the full module info, which
 * lets onMounted build the header and list at once. It can also start with only a page id, in
 * which case the first request's callback supplies the module info and builds them.
 * Pull-to-refresh and the adapter's load-more both go through requestUnitPlayerCardList, and the
 * view model's LiveData feeds the results back into the adapter. Scroll listeners and EventBus
 * events decide when card videos start, pause or stop.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.track.report.PlayerTrackLogger
import com.zentezo.zalnera.player.event.ViewHolderVisibleEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerListCardViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserCardDynamicProvider
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserGeneralDynamicProvider
import com.zentezo.zalnera.player.ui.adapter.providers.PopularCardProvider
import com.zentezo.zalnera.player.ui.adapter.providers.holders.PlayUserGeneralDynamicHolder
import com.zentezo.zalnera.player.ui.widget.ChoseSexPopWindow
import com.zentezo.zalnera.player.ui.widget.FindPlayerHeaderView
import com.zentezo.zalnera.player.util.PlayerUtils
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.StatusBarUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.widget.FontTextView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.base.models.events.OrderPaySuccessEvent
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

import kotlin.random.Random
import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindPlayerUnitActivity : VmBaseActivity<PlayerListCardViewModel>() {

    /**
     * Module settings read from the intent, or replaced by the first request's result when started
     * by page id. Its extInfo drives the title, background, text colors and which providers the
     * list uses.
     */
    private var dynamicModuleInfo: PlayerDynamicModuleInfo? = null

    /**
     * Built in initRecycleView and null until then, so LiveData results that arrive earlier are
     * dropped by the observer.
     */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    private var layoutManager: GridLayoutManager? = null

    /**
     * Created in both branches of initRecycleView and stopped on every refresh.
     */
    private var bannerProvider: PPBannerProvider? = null

    /**
     * Only created for the two-column providers and null otherwise, which makes autoPlayVideo skip
     * every child.
     */
    private var generalProvider: PlayUserGeneralDynamicProvider? = null

    /**
     * Page id sent with each request, provider and tracking call. Whenever module info is present,
     * its id replaces the intent value.
     */
    private var pageId: Long = 0

    private lateinit var headerView: FindPlayerHeaderView

    private var emptyView: View? = null

    /**
     * Running sum of every vertical scroll delta in pixels, used to fade the header. It is only
     * ever changed by adding dy.
     */
    private var distanceY = 0.0

    /**
     * Taken from the intent's "source" extra and passed to providers, tracking and the header. The
     * list filter sent with requests is userCardPos, not this field.
     */
    private var gender: Int = 0

    /**
     * Makes the page-id setup in requestUnitPlayerCardList run once, on the first callback.
     */
    private var hadLoadData = false

    private var fromPageId: Boolean = false

    /**
     * Current gender filter sent with requests: -1 all, 0 men, 1 women, as setSexTipText maps
     * them. It starts from PlayerUtils.getDefaultGender and changes through the filter popup.
     */
    private var userCardPos: Int = 0
    /// 双列 item 的第一个索引，不一定从0开始
    private var firstItemPos = -1

    /**
     * The value 2 is kept when extInfo is missing. Only layout 2 enables first-time autoplay and
     * the type-2 tracking call, and only layout 1 reacts to payment success.
     */
    private var itemLayout: Int = 2/// 1、3 为单列卡片布局，其他为双列布局
    /**
     * Lets the first ViewHolderVisibleEvent trigger autoplay once. Each refresh sets it back to
     * true.
     */
    private var isFirstTime = true
    /**
     * Inflates and attaches the empty view only the first time the data is empty. Later empty
     * refreshes reuse the view already handed to the adapter.
     */
    private fun setEmptyView() {
        /// 当发现没有数据的时候，加上空状态的view
        if (adapter?.getData().isNullOrEmpty() && emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.player_list_empty_view, findViewById(R.id.recyclerview), false)
            adapter?.setEmptyView(emptyView)
        }
    }

    /**
     * A fontStyle of 2 means light status bar text. Any other value, or missing info, gives dark
     * text.
     */
    private fun setStatusBarColor() {
        ///默认是白色的，白色对应的是黑色文字
        val result = dynamicModuleInfo?.extInfo?.fontStyle == 2
        if (result) {
            StatusBarUtil.setStatusBarDarkText(this, false)
        } else {
            StatusBarUtil.setStatusBarDarkText(this, true)
        }
    }

    /**
     * Sizes the header background as tab bar plus status bar plus a 131dp area. For example, at
     * density 3 with a 72px status bar: 132 + 72 + 393 = 597px. It then applies the title,
     * background image, text colors and page info.
     */
    private fun updateHeader() {
        findViewById<RelativeLayout>(R.id.ppTabsTitle).visible()
        val current = resources.displayMetrics.density
        val tabs = (current * 44).roundToInt()
        var statusBarHeight = 0
        // A missing resource id or a failed lookup leaves the height at 0.
        statusBarHeight = try {
            val realId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (realId > 0) resources.getDimensionPixelSize(realId) else 0
        } catch (e: Exception) {
            0
        }
        val topBgHeight = tabs + statusBarHeight + (current * 131).roundToInt()
        val layoutParams = (findViewById<ImageView>(R.id.vTabBgImage).layoutParams as RelativeLayout.LayoutParams)
        layoutParams.height = topBgHeight
        findViewById<ImageView>(R.id.vTabBgImage).layoutParams = layoutParams
        findViewById<FontTextView>(R.id.ppTabsBarView).text = dynamicModuleInfo?.extInfo?.title

        dynamicModuleInfo?.extInfo?.bgImg?.let {
            GlideImageLoader.loadImage(this, it, findViewById(R.id.vTabBgImage))
        }
        // fontStyle 为 2 时使用白色字体，否则使用黑色字体
        val resultColor = dynamicModuleInfo?.extInfo?.fontStyle == 2
        val color = if (resultColor) {
            R.color.white
        } else {
            R.color.black
        }
        val textColor = ContextCompat.getColor(this, color)
        //设置字体颜色
        findViewById<IconFontTextView>(R.id.header_back_btn).setTextColor(textColor)
        findViewById<FontTextView>(R.id.ppTabsBarView).setTextColor(textColor)
        findViewById<IconFontTextView>(R.id.sexSelectIcon).setTextColor(textColor)
        findViewById<TextView>(R.id.tvhomeSex).setTextColor(textColor)
        // The header follows the same rule: 2 for white text, 1 for black.
        headerView.setFontStyle(if (resultColor) {
            2
        } else {
            1
        })

        dynamicModuleInfo?.extInfo?.description?.let {
            headerView.setSubTitle(it)
        }

        headerView.setPageInfo(itemLayout, pageId)
    }

    /**
     * Binds three streams: card pages for the list, user cards for the header, and a finish signal
     * that only stops the refresh indicator.
     */
    override fun onBindLiveData() {
        super.onBindLiveData()
        getViewModel()?.onGetCardsLiveDataResult?.observe(this, androidx.lifecycle.Observer {
            val hasMore = it?.hasMore()
            val isRefresh = it?.isRefresh()
            val cardList = it?.getCardList()
            val adapter = adapter ?: return@Observer
            // A result missing any of these three fields is ignored.
            if (hasMore != null && isRefresh != null && cardList != null) {
                // Before the data is replaced, banner and video playback are stopped and
                // first-time autoplay is re-armed for the new page.
                if (isRefresh) {
                    bannerProvider?.stop()
                    generalProvider?.stop()
                    isFirstTime = true
                    // 下拉刷新：重置列表数据
                    adapter.setNewData(cardList)
                    adapter.setLoadMoreEnd(!hasMore)
                    adapter.loadMoreComplete()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                    // The empty view is checked only after a refresh, since appending a page
                    // cannot make the list empty.
                    setEmptyView()
                } else {
                    adapter.setLoadMoreEnd(!hasMore)
                    adapter.addData(cardList)
                    adapter.loadMoreComplete()
                }
            }
        })

        getViewModel()?.onGetCPlayerUserCardList?.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                // The header receives the launch gender, not the current filter.
                headerView.bindData(it.getCardList(), gender)
            }
        })

        getViewModel()?.onPlayerDynamicFinish?.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                // Only ends the pull-to-refresh animation; the list is not touched.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }
        })

    }

    /**
     * Reads the launch extras before onMounted runs. When module info is present, its id and
     * itemLayout take precedence over the pageId extra and the default layout.
     */
    override fun onPreInit() {
        super.onPreInit()
        fromPageId = intent.getBooleanExtra("fromPageId", false)
        /// 假如fromPageId=true，那就是模块刚初始化的时候，跳过来使用的，所以接口就没有请求过，
        /// 所以需要等接口返回后再初始化数据
        pageId = intent.getLongExtra("pageId", 0)
        gender = intent.getIntExtra("source", 0)

        intent.getSerializableExtra("player_dynamic_module_info")?.let {
            dynamicModuleInfo = it as PlayerDynamicModuleInfo
        }
        dynamicModuleInfo?.extInfo?.let {
            itemLayout = it.itemLayout
        }

        dynamicModuleInfo?.let {
            pageId = it.id
        }
        // The status bar text color needs the module's fontStyle, so a page-id launch waits for
        // the first response in requestUnitPlayerCardList.
        StatusBarUtil.setTranslucentStatusBar(this)
        if (!fromPageId) {
            setStatusBarColor()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_player_unit
    }

    override fun onDestroy() {
        // Registration happens in onMounted; the check skips unregistering when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        // Adapter cleanup runs after the base class teardown.
        adapter?.onDestroy()
    }
    /// 付费成功以后，需要回调，滚动到头，并且请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(orderPaySuccessEvent: OrderPaySuccessEvent) {
        // Only single-column layout 1 reacts. The list jumps to the top, and autoRefresh fires the
        // refresh listener, which requests the first page again.
        if (itemLayout == 1) {
            findViewById<RecyclerView>(R.id.recyclerview)?.scrollToPosition(0)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }


    override fun onPause() {
        super.onPause()
        LzMultipleItemAdapter.pauseAll(findViewById<RecyclerView>(R.id.recyclerview) ?: return)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page as type 2 for the two-column layout and type 1 for every other layout,
        // on each resume.
        if (2 == itemLayout) {
            PlayerTrackLogger.track(2, pageId, gender)
        } else {
            PlayerTrackLogger.track(1, pageId, gender)
        }
        LzMultipleItemAdapter.resumeAll(findViewById<RecyclerView>(R.id.recyclerview) ?: return)
    }

    override fun onStop() {
        super.onStop()
        // Stops only the two-column video provider; the banner provider is not stopped here.
        generalProvider?.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewHolderVisibleAndPlay(viewHolderVisibleEvent: ViewHolderVisibleEvent) {
        // In layout 2, only the first event after launch or refresh triggers autoplay. The flag is
        // cleared first, so later events do nothing until the next refresh.
        if (itemLayout == 2 && isFirstTime) {
            if (findViewById<RecyclerView>(R.id.recyclerview) != null) {
                isFirstTime = false
                autoPlayVideo(findViewById<RecyclerView>(R.id.recyclerview))
            }
        }
    }

    /**
     * Order matters here. headerView must exist before updateHeader, initRecycleView and
     * initListener use it. initRefresh must set the refresh listener before autoRefresh issues the
     * first request. With a page id, header and list setup is skipped here and done in the request
     * callback.
     */
    override fun onMounted() {
        super.onMounted()
        userCardPos = PlayerUtils.getDefaultGender(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        var statusBarHeight = 0
        try {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0)
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
        }

        val marginParams: ViewGroup.MarginLayoutParams = findViewById<RelativeLayout>(R.id.ppTabsTitle).layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar below the translucent status bar set in onPreInit; the parameters
        // are changed in place.
        marginParams.topMargin += statusBarHeight
        findViewById<IconFontTextView>(R.id.header_back_btn).setOnClickListener {
            finish()
        }
        // Sets the label from the default filter before any data loads.
        setSexTipText(userCardPos)

        headerView = FindPlayerHeaderView(this)

        initRefresh()
        if (!fromPageId) {
            updateHeader()
            initRecycleView()
        }
        initListener()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * The callback receives module info. Only the first callback of a page-id launch uses it to
     * set the status bar, header and list, and that step creates the adapter and its load-more
     * listener.
     */
    private fun requestUnitPlayerCardList(isRefresh: Boolean) {
        getViewModel()?.requestUnitPlayerCardList(isRefresh, pageId, userCardPos) {
            //这里是当第一次进来，数据初始化的时候会走到的
            if (fromPageId && !hadLoadData) {
                hadLoadData = true
                //这里再刷新一遍主要是为了，更新数据和模块信息
                it?.let {
                    dynamicModuleInfo = it
                    pageId = it.id
                }
                setStatusBarColor()
                updateHeader()
                initRecycleView()
            }
        }
    }

    /***
     * 列表自动播放，播放策略是，随机keyposition之间的任意一个，（可见元素的个数）
     */
    private fun autoPlayVideo(recyclerHomeRecommend: RecyclerView) {
        layoutManager?.let {
            val firstVisibleItem = it.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = it.findLastCompletelyVisibleItemPosition()
            val videoList = mutableListOf<PlayUserGeneralDynamicHolder>()
            val childCount = recyclerHomeRecommend.childCount
            for (i in 0 until childCount) {
                val childAt = recyclerHomeRecommend.getChildAt(i)
                if (childAt != null && adapter != null) {
                    val viewHolder = recyclerHomeRecommend.getChildViewHolder(childAt) ?: continue
                    // Adapter positions and layout-manager positions both include header views,
                    // while provider items do not, so the header count is subtracted before the
                    // item lookup. For example, with one header, adapterPosition 3 becomes
                    // index 2.
                    val index = viewHolder.adapterPosition - (adapter?.getHeaderLayoutCount() ?: 0)
                    // Visibility is judged by adapter position, which counts headers the same way
                    // the layout manager's positions do.
                    if (firstVisibleItem <= viewHolder.adapterPosition && viewHolder.adapterPosition <= lastVisibleItem) {
                        // The provider must find an item at the header-adjusted index, otherwise
                        // the child is skipped.
                        val itemBean = generalProvider?.getItem(index) ?: continue
                        if (viewHolder is PlayUserGeneralDynamicHolder) {
                            if (viewHolder.isVideoLoaded()) {
                                videoList.add(viewHolder)
                            }
                        }
                    }
                }
            }
            if (videoList.size > 1) {
                val nextInt = Random.nextInt(0, videoList.size)
                videoList[nextInt].playVideo()
            } else if (videoList.isNotEmpty()) {
                videoList[0].playVideo()
            }
        }
    }

    /**
     * Maps -1 to all, 1 to women and 0 to men. Any other value leaves the current label unchanged.
     */
    private fun setSexTipText(gender: Int) {
        //所有 -1
        //只看男 0
        //只看女 1
        var text = if (gender == -1) {
            getString(R.string.player_find_all)
        } else {
            ""
        }

        if (gender == 1) {
            text = getString(R.string.player_find_woman)
        }

        if (gender == 0) {
            text = getString(R.string.player_find_man)
        }

        if (!TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tvhomeSex)?.text = text
        }

    }

    /**
     * Fades the header children as the list scrolls and wires up the gender filter popup.
     */
    private fun initListener() {
        findViewById<RecyclerView>(R.id.recyclerview)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    distanceY += dy
                    val alpha: Float
                    // Uses alpha = (height - distanceY) / height; with a 300px header and
                    // distanceY 150, alpha is 0.5. Once distanceY passes the header height no
                    // update is made, and a zero height keeps alpha at 1.
                    if (distanceY <= headerView.height) {
                        if (headerView.height > 0) {
                            alpha = ((headerView.height - distanceY) / headerView.height).toFloat()
                        } else {
                            alpha = 1f
                        }
                        val clamp = alpha.coerceAtLeast(0f).coerceAtMost(1f)
                        headerView.setChildAlpha(clamp)
                    }
                }
            })

        ///展示性别筛选面板
        findViewById<LinearLayout>(R.id.homeSex)?.setOnClickListener {
            val choseSexPopWindow = ChoseSexPopWindow(this)
            // The popup returns the chosen filter. The label updates, the list scrolls to the top,
            // and autoRefresh triggers a first-page request with the new filter.
            choseSexPopWindow.show(it, userCardPos) {
                userCardPos = it
                setSexTipText(userCardPos)
                findViewById<RecyclerView>(R.id.recyclerview)?.smoothScrollToPosition(0)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
            }

        }

    }

    /**
     * Builds the adapter from the module's layout. Any itemLayout other than 1 or 3, including
     * missing extInfo, gets banner, two-column video and popular providers. Layouts 1 and 3 get
     * the banner and the single-column user card provider with the entrance icon. It then sets the
     * header, load-more, grid spans, spacing, background and playback listeners.
     */
    private fun initRecycleView() {
        val threeProviders =
            dynamicModuleInfo?.extInfo?.itemLayout != 1 && dynamicModuleInfo?.extInfo?.itemLayout != 3
        val recyclerHomeRecommend = findViewById<RecyclerView>(R.id.recyclerview)
        if (threeProviders) {
            val config = PPBannerProvider.Config.create().setBannerStyle(PPBannerProvider.defaultBannerStyle())
            bannerProvider = PPBannerProvider(config)
            generalProvider = PlayUserGeneralDynamicProvider(pageId, 1, gender)
            adapter = LzMultipleItemAdapter(
                recyclerHomeRecommend,
                arrayOf(
                    bannerProvider!!,
                    generalProvider!!,
                    PopularCardProvider("", 0)
                )
            )
        } else {
            val config = PPBannerProvider.Config.create().setBannerStyle(PPBannerProvider.defaultBannerStyle())
            bannerProvider = PPBannerProvider(config)
            val entranceIcon = dynamicModuleInfo?.entranceIcon ?: ""
            adapter = LzMultipleItemAdapter(recyclerHomeRecommend,
                arrayOf(bannerProvider!!, PlayUserCardDynamicProvider(itemLayout, pageId, gender, entranceIcon)))
        }
        // Once the header is added, adapter positions are offset by the header count, which
        // autoPlayVideo subtracts.
        adapter?.addHeaderView(headerView)
        // Keeps the header visible while the empty view shows.
        adapter?.setHeaderAndEmpty(true)
        // Reaching the end of the list loads the next page with isRefresh false.
        adapter?.setOnLoadMoreListener({ requestUnitPlayerCardList(false) }, recyclerHomeRecommend)
        adapter?.setLoadMoreEnd(false)
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = adapter
        // Uses two spans. Banner and single-column cards fill both; general and popular cards take
        // one each, so they pair into columns. Any other type, such as the header, spans the full
        // width.
        layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter!!.getItemViewType(position)
                return when (viewType) {
                    R.layout.view_play_user_card_dynamic, R.layout.view_player_banner -> 2
                    R.layout.view_play_user_general_dynamic, R.layout.view_popular_card -> 1
                    else -> 2
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint: Paint = Paint().apply {
                isAntiAlias = true
                color = ResUtil.getColor(R.color.color_f5f5f5)
            }

            private val rect: Rect = Rect()

            // Sets spacing per view type in dp scaled by density. The first two-column item seen
            // sets firstItemPos, and columns alternate from it. With firstItemPos 2, position 4
            // gets the left-column margins and position 5 the right-column ones. firstItemPos is
            // never cleared afterwards.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val viewType = adapter!!.getItemViewType(position)
                val current = resources.displayMetrics.density
                if (viewType == R.layout.view_play_user_general_dynamic || viewType == R.layout.view_popular_card) {
                    if (firstItemPos == -1) {
                        firstItemPos = position
                    }
                    // 双列布局，左列左边距16dp、右边距6dp，右列左边距6dp、右边距16dp
                    if ((position - firstItemPos) % 2 == 0) {
                        outRect.left = (16 * current).roundToInt()
                        outRect.right = (6 * current).roundToInt()
                    } else {
                        outRect.left = (6 * current).roundToInt()
                        outRect.right = (16 * current).roundToInt()
                    }
                } else if (viewType == 273) {
                    // 类型 273 的条目左右边距为 0
                    val space = 0
                    outRect.left = (space * current).roundToInt()
                    outRect.right = (space * current).roundToInt()
                } else {
                    // 其他条目左右间距设置为 16dp
                    val space = 16
                    outRect.left = (space * current).roundToInt()
                    outRect.right = (space * current).roundToInt()
                }
                // 上间距为 0，下间距为 12dp
                outRect.top = (0 * current).roundToInt()
                outRect.bottom = (12 * current).roundToInt()
            }

            // Paints the light grey fill from 12dp above the first matching content child down to
            // the list's bottom, once per frame. The spacing gaps show that color, while the area
            // above that child stays unpainted.
            override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(canvas, parent, state)
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i) ?: continue
                    val id = child.id
                    if (id == R.id.bannerview || id == R.id.ll_user_card_dynamic || id == R.id.fl_user_general_dynamic || id == R.id.fl_popular_card) {
                        val current = child.resources.displayMetrics.density
                        // Indexed assignment on Rect calls set(left, top, right, bottom).
                        rect[parent.left, child.top - (12 * current).roundToInt(), parent.right] = parent.bottom
                        canvas.drawRect(rect, paint)
                        break
                    }
                }
            }
        })
        // A second scroll listener drives playback: autoplay when scrolling stops, and pause or
        // start of each playing item while the list moves.
        findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val recyclerViewTop = recyclerView.canScrollVertically(-1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = layoutManager ?: return
                val firstVisibleItem = manager!!.findFirstVisibleItemPosition()
                val lastVisibleItem: Int = manager!!.findLastVisibleItemPosition()
                val childCount: Int = recyclerView.childCount
                var i = 0
                while (i < childCount) {
                    val viewHolder: RecyclerView.ViewHolder? =
                        recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    if (viewHolder is DevViewHolder<*>) {
                        val itemPosition = viewHolder.adapterPosition
                        //超出可见item范围，暂停播放
                        if (itemPosition < firstVisibleItem || itemPosition > lastVisibleItem) {
                            viewHolder.pausePlay()
                        } else {
                            //滑动过程中可见item完全可见时播放
                            if (com.dorvinia.cylavik.common.base.utils.DensityUtils.isViewVisible(viewHolder.itemView, 1.0f)) {
                                viewHolder.startPlay()
                            } else {      //部分可见item暂停播放
                                viewHolder.pausePlay()
                            }
                        }
                    }
                    ++i
                }
            }

        })

    }

    /**
     * The refresh layout's own load-more is turned off because paging is driven by the adapter's
     * load-more listener. Pulling down requests page one.
     */
    private fun initRefresh() {
        val classicsHeader = ClassicsHeader(this)
        classicsHeader.a_4(ContextCompat.getColor(this, R.color.black))
        classicsHeader.i(ContextCompat.getColor(this, R.color.white))
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        smartRefreshLayout.setRefreshHeader(classicsHeader)
        // 关闭加载更多
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setOnRefreshListener() {
            requestUnitPlayerCardList(true)
        }
    }

    override fun bindViewModel(): Class<PlayerListCardViewModel> {
        return PlayerListCardViewModel::class.java
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Both launchers pass the caller's source as the gender extra. startWithModuleInfo sets
     * fromPageId false, so the page builds at once. startWithPageId sets it true and defers setup
     * until the first response supplies the module info.
     */
    companion object {
        fun startWithModuleInfo(context: Context, moduleInfo: PlayerDynamicModuleInfo, source: Int) {
            val intent = Intent()
            intent.putExtra("player_dynamic_module_info", moduleInfo)
            intent.putExtra("fromPageId", false)
            intent.putExtra("source", source)
            intent.setClass(context, FindPlayerUnitActivity::class.java)
            context.startActivity(intent)
        }

        fun startWithPageId(context: Context, pageId: Long, source: Int) {
            val intent = Intent()
            intent.putExtra("pageId", pageId)
            intent.putExtra("fromPageId", true)
            intent.putExtra("source", source)
            intent.setClass(context, FindPlayerUnitActivity::class.java)
            context.startActivity(intent)
        }


    }

}
