/*
 * Runs a player-finding home screen: a collapsing header holds a grid of player-type tiles, and
 * below it sits a two-column card list that can be refreshed and paged. Data flows in a fixed
 * order: onLazyLoad or a pull-to-refresh asks FindPlayerHomeViewModel for the type list. Its
 * observer rebuilds the tiles and then asks PlayerListCardViewModel to refresh cards for the
 * stored gender. The card observer then replaces or appends adapter data. The gender field, the
 * visibility flags and the adapter, layout manager and provider fields are shared by the
 * listeners, EventBus handlers and lifecycle callbacks.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import card.player.common.mvvm.helper.ViewModelExt
import card.player.common.mvvm.state.CardState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerType
import com.zentezo.zalnera.player.event.FindPlayerUpdateGenderEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.FindPlayerHomeViewModel
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerListCardViewModel
import com.zentezo.zalnera.player.track.PlayerTrackLogger
import com.zentezo.zalnera.player.ui.activity.PlayListCardActivity
import com.zentezo.zalnera.player.ui.adapter.providers.PopularCardProvider
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserCardProvider
import com.zentezo.zalnera.player.ui.adapter.providers.holders.PlayUserCardHolder
import com.zentezo.zalnera.player.ui.adapter.providers.holders.PlayerPopularCardHolder
import com.zentezo.zalnera.player.ui.widget.ChoseSexPopWindow
import com.zentezo.zalnera.player.util.ExposureReporter
import com.zentezo.zalnera.player.util.PlayerSexUtils
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.model.beans.PPSubTabData
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.events.FindPlayerTabClickEvent
import com.zalnera.common.manager.MainPageTabManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.views.TabAutoLayout
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.events.PlaySexChooseChangeEvent
import com.dorvinia.cylavik.common.base.events.PlayTabClickNotifyEvent
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.managers.LoginUserManager
import com.dorvinia.cylavik.library.LZImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * vm() returns the FindPlayerHomeViewModel bound by bindViewModel and is used null-safely
 * throughout; card data comes from a second view model held in cardViewModel.
 */
class FindPlayerHomeFragmentV2 : VmBaseFragment<FindPlayerHomeViewModel>() {
    private var cardViewModel: PlayerListCardViewModel? = null
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Set when a gender update arrives while the page is hidden; setUserVisibleHint clears it on
     * the next visible call and runs the deferred refresh once.
     */
    private var needRefreshNow: Boolean = false

    /**
     * Held so that it can be released when the page is hidden or the list is refreshed, and
     * queried by the scroll-idle logic that picks a video to play.
     */
    private var playUserCardProvider: PlayUserCardProvider? = null

    /**
     * Held only so that each refresh can release it before new data replaces the list.
     */
    private var ppBannerProvider: PPBannerProvider? = null

    /**
     * gender 性别
     */
    private var gender: Int = 0

    /**
     * Mirrors the last setUserVisibleHint argument; only onHomeTabClickNotifyEvent reads it, while
     * the other handlers read userVisibleHint.
     */
    private var visibleToUser: Boolean = false


    override fun bindViewModel(): Class<FindPlayerHomeViewModel> = FindPlayerHomeViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_find_player_home_v2

    /**
     * The saved gender is read first, so later card requests use the stored choice. The card view
     * model is set up before super.onMounted, and everything that calls requireView runs after it.
     */
    override fun onMounted(view: View) {
        gender = PlayerSexUtils.getSex(this)
        initCardVM()

        super.onMounted(view)
        // The guard matters because EventBus throws if the same subscriber registers twice;
        // onDestroyView undoes the registration.
        if (EventBus.getDefault().isRegistered(this).not())
            EventBus.getDefault().register(this)

        // Push the tab bar below the status bar
        val context = requireContext()
        // The height comes from the platform dimen resource; a missing identifier (0) or any
        // exception gives 0, leaving the margin as laid out. For example, 24dp at density 3 adds
        // 72 px to the tab bar's top margin.
        val statusBarHeight = try {
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
        } catch (e: Exception) {
            0
        }
        (requireView().findViewById<TextView>(R.id.ppTabsBarView).layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin += statusBarHeight

        // Both setups use requireView and the adapter field, so they must run here, after the view
        // exists and before any data arrives.
        initRefresh()
        initRecycleView()
        renderSexTip()
        // The first main-page tab supplies the tab bar title, and its first sub-tab supplies the
        // date hint. If either list is empty or null, the layout's text stays.
        val name = MainPageTabManager.getInstance().mPPMainPageTabDatas.firstOrNull()
        if (name != null) {
            val title = name as PPMainPageTabData
            requireView().findViewById<TextView>(R.id.ppTabsBarView).text = title.name


            val mppSubTabDatas = title.mppSubTabDatas
            if (mppSubTabDatas != null) {
                val subItem = mppSubTabDatas.firstOrNull()
                if (subItem != null) {
                    val hint = subItem as PPSubTabData
                    requireView().findViewById<TextView>(R.id.tv_date_hint).text = hint.title
                }
            }
        }
        // Only a logged-in user gets the chooser; otherwise the click does nothing. The callback
        // saves the choice in the field and in GenderPrefs, updates the label, then reloads from
        // the top.
        requireView().findViewById<LinearLayout>(R.id.homeSex).setOnClickListener {
            if (LoginUserManager.getInstance().loginUser != null) {
                val window = ChoseSexPopWindow(requireContext())
                window.show(it, gender) { selectGender ->
                    gender = selectGender
                    GenderPrefs.setPlayerGender(gender)
                    renderSexTip()
                    scrollToTopAndAutoRefresh()
                }
            }
        }
        requireView().findViewById<AppBarLayout>(R.id.home_appbar_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // This is the fraction of the collapsible range scrolled away. With an app bar
                    // height of 600, a minimum height of 200 and an offset of -200, it is 200/400
                    // = 0.5, so setCollapse gets 0.5. Fully expanded, offset 0 gives 1.
                    val percent =
                        abs(verticalOffset).toFloat() / (requireView().findViewById<AppBarLayout>(R.id.home_appbar_layout).height - requireView().findViewById<CollapsingToolbarLayout>(
                            R.id.collapsing_tool_bar
                        ).minimumHeight)
                    requireView().findViewById<TabAutoLayout>(R.id.auto_tab).setCollapse(1 - percent)
                }
            })
    }

    /**
     * Refreshes right away while visible; otherwise it sets needRefreshNow so the refresh waits
     * until the page is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindPlayerUpdateGenderEvent(event: FindPlayerUpdateGenderEvent) {
        if (userVisibleHint) {
            scrollToTopAndAutoRefresh()
        } else {
            needRefreshNow = true
        }
    }

    /**
     * Acts only while visible; unlike the gender event, nothing is deferred when hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayTabClickNotifyEvent(event: PlayTabClickNotifyEvent) {
        if (userVisibleHint) {
            scrollToTopAndAutoRefresh()
        }
    }


    /**
     * Gated on the visibleToUser field rather than userVisibleHint, and it goes through
     * onHandlerUpdateGender, which also turns refresh back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: FindPlayerTabClickEvent) {
        if (visibleToUser) {
            onHandlerUpdateGender()
        }
    }

    /**
     * Same as scrollToTopAndAutoRefresh except that refresh is turned on before autoRefresh is
     * called. Both calls do nothing once the view is gone.
     */
    fun onHandlerUpdateGender() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setEnableRefresh(true)
            autoRefresh()
        }
    }

    /**
     * Unregistering here pairs with the registration in onMounted, so no events reach a fragment
     * without a view; the adapter is then told to tear down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        adapter?.onDestroy()
    }

    /**
     * Has every playing item in the list paused when the fragment pauses; nothing resumes them
     * here.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            LzMultipleItemAdapter.pauseAll(this)
        }
    }

    /**
     * Each time the page becomes visible, an exposure event with an empty JSON body is reported
     * and any deferred refresh runs. When the page is hidden, the user-card provider is released.
     * Both paths then forward the new state to the attached card holders.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_HOME_TRENDING_EXPOSURE", JSONObject(), false)
            if (needRefreshNow) {
                needRefreshNow = false
                scrollToTopAndAutoRefresh()
            }
        } else {
            playUserCardProvider?.release()
        }
        setCardsVisible(isVisibleToUser)
    }

    /**
     * Reaches only the children attached to the RecyclerView, skips holders that are not
     * DevViewHolder, and does nothing while there is no view.
     */
    private fun setCardsVisible(visible: Boolean) {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            for (index in 0 until childCount) {
                (getChildViewHolder(getChildAt(index)) as? DevViewHolder)?.onFragmentVisibleChanged(visible)
            }
        }
    }

    /**
     * Starts the load chain: the type-list result later triggers the card refresh in
     * onBindLiveData.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        vm()?.requestPlayerTypeList()
    }

    /**
     * Turns card-state events into a progress dialog or a toast; any other state, or a null value,
     * is ignored.
     */
    private fun initCardVM() {
        cardViewModel = ViewModelExt.getViewModel(this, PlayerListCardViewModel::class.java)
        cardViewModel?.cardStateResultLiveData?.observe(this, Observer {
            if (it != null) {
                when (it.state) {
                    CardState.SHOW_LOADING -> {
                        showProgressDialog(it.message, true, null)
                    }
                    CardState.HIDE_LOADING -> {
                        dismissProgressDialog()
                    }
                    CardState.SHOW_TOAST -> {
                        ToastUtils.showToast(context, it.message)
                    }
                }
            }
        })
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // Up to 8 types use 4 rows with a limit of 8; more use 5 rows with a limit of 10, so 9
        // types give 5 rows and a limit of 10. The tiles are removed and rebuilt on every
        // emission. Each tile logs its click and opens the list screen with its id and the full
        // type list.
        vm()?.playerTypeListLiveData?.observe(this, Observer {
            if (it != null) {
                val tabs = it as List<PlayerType>
                if (tabs.size <= 8) {
                    requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab).setRows(4)
                    requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab).setLimitCount(8)
                } else {
                    requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab).setRows(5)
                    requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab).setLimitCount(10)
                }

                requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab).removeAllViews()
                tabs.forEachIndexed { tabIndex, playType ->
                    val view = LayoutInflater.from(context).inflate(
                        com.zentezo.zalnera.player.R.layout.view_player_type,
                        requireView().findViewById(com.zentezo.zalnera.player.R.id.auto_tab),
                        false
                    )
                    val title = view.findViewById<TextView>(com.zentezo.zalnera.player.R.id.tv_title)
                    val icon = view.findViewById<ImageView>(com.zentezo.zalnera.player.R.id.iv_icon)
                    title.text = playType.name
                    LZImageLoader.getInstance().displayImage(playType.icon, icon)

                    view.setOnClickListener {
                        PlayerTrackLogger.onPlayerTypeClick(playType.name)
                        PlayListCardActivity.start(requireContext(), playType.id, tabs)
                    }
                    requireView().findViewById<TabAutoLayout>(com.zentezo.zalnera.player.R.id.auto_tab)
                        .addView(view)
                }
            }
            // Runs outside the null check, so cards are refreshed for the current gender on every
            // emission, even when no type list came back.
            cardViewModel?.refreshIndexPlayerCardList(gender)
        })

        // An emission missing any field, or arriving without an adapter or view, is dropped. A
        // refresh resets the exposure round to 0, releases both providers, replaces the data and
        // ends the pull animation. A page load appends data and completes loading. Load-more is
        // turned on only while isLastPage is false.
        cardViewModel?.cardListResultLiveData?.observe(this, Observer {

            val isLastPage = it?.isLastPage
            val isRefresh = it?.isRefresh
            val userCardLis = it?.cardList

            val adapter = this.adapter
            val refreshView = view?.findViewById<View>(R.id.refreshLayout)

            if (isLastPage == null || isRefresh == null || userCardLis == null || adapter == null || refreshView == null) {
                return@Observer
            }
            if (isRefresh) {
                ExposureReporter.setCurrentRound(0L)
                playUserCardProvider?.release()
                ppBannerProvider?.release()
                adapter.setNewData(userCardLis)
                adapter.setEnableLoadMore(!isLastPage)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            } else {
                adapter.setEnableLoadMore(!isLastPage)
                adapter.addData(userCardLis)
                adapter.loadMoreComplete()
            }
        })

        // Any emission, whatever its value, only ends the pull-to-refresh animation.
        vm()?.refreshLiveData?.observe(this, Observer {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })


    }

    /**
     * Load-more on the layout stays off because paging is driven by the adapter. A pull turns off
     * adapter paging and re-requests the type list, whose observer then refreshes the cards.
     */
    private fun initRefresh() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        context?.let {
            header.a_4(ContextCompat.getColor(it, com.dorvinia.cylavik.commonbusiness.R.color.black))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setRefreshHeader(header)
            setRefreshFooter(footer)
            setEnableLoadMore(false)
            setEnableRefresh(true)
            setOnRefreshListener {
                this@FindPlayerHomeFragmentV2.adapter?.setEnableLoadMore(false)
                vm()?.requestPlayerTypeList()
            }
        }
    }

    private fun initRecycleView() {
        // The instance is stored in the playUserCardProvider field before the adapter is built, so
        // release calls and scroll logic reach the same provider the adapter uses.
        val provider1 = PlayUserCardProvider().apply {
            this@FindPlayerHomeFragmentV2.playUserCardProvider = this
        }
        adapter = LzMultipleItemAdapter(requireView().findViewById(R.id.recyclerView),provider1,
            PopularCardProvider("",0),
            PPBannerProvider(PPBannerProvider.Config.create().setType(PPBannerProvider.TYPE_PLAYER)).apply {
                ppBannerProvider = this
            }
            ).apply {
            // The listener turns load-more off before requesting the next page, so no second
            // request fires until the card observer turns it back on from isLastPage.
            setAutoLoadMoreEnable(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                this.setEnableLoadMore(false)
                cardViewModel?.loadMoreIndexPlayerCardList(gender)
            }, requireView().findViewById(R.id.recyclerView))
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@FindPlayerHomeFragmentV2.adapter
            layoutManager = GridLayoutManager(this@FindPlayerHomeFragmentV2.context, 2, RecyclerView.VERTICAL, false).apply {
                this@FindPlayerHomeFragmentV2.layoutManager = this

                // In the 2-column grid, user and popular cards take one span each, side by side;
                // every other view type spans the full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when(this@FindPlayerHomeFragmentV2.adapter!!.getItemViewType(position)) {
                            R.layout.view_play_user_card, R.layout.view_popular_card-> 1
                            else -> 2
                        }
                    }
                }
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // The crown image is decoded once per decoration and reused on every draw.
                private val crownBitmap: Bitmap = BitmapFactory.decodeResource(this@FindPlayerHomeFragmentV2.resources, com.zentezo.zalnera.player.R.drawable.ic_crown_recommended)
                private val borderPaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
                private val borderRect = Rect()

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The offsets are 4dp top, 6dp left and right and 8dp bottom, converted to
                    // pixels; at density 2 that gives 8, 12, 12 and 16 px.
                    outRect.top = (4 * requireContext().resources.displayMetrics.density).roundToInt()
                    outRect.left = (6 * requireContext().resources.displayMetrics.density).roundToInt()
                    outRect.right = (6 * requireContext().resources.displayMetrics.density).roundToInt()
                    outRect.bottom = (8 * requireContext().resources.displayMetrics.density).roundToInt()
                }

                // Draws the crown badge above each popular card
                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDrawOver(c, parent, state)
                    // Ensure layout manager is initialized
                    if (this@FindPlayerHomeFragmentV2.layoutManager == null) return

                    // Each popular card gets a crown 38dp tall, starting 12dp above the card and
                    // 5dp wider on each side. At density 2, a card with left 20, top 100 and right
                    // 220 gives the rect (10, 76, 230, 152). The crown is drawn over the children.
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    for (index in 0 until recyclerView.childCount) {
                        val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
                        if (holder is PlayerPopularCardHolder) {
                            val itemView = holder.itemView
                            val crownHeight = (38 * holder.itemView.resources.displayMetrics.density).roundToInt()
                            val crownTop = itemView.top - (12 * holder.itemView.resources.displayMetrics.density).roundToInt()
                            val crownBottom = crownTop + crownHeight

                            borderRect.set(
                                itemView.left - (5 * itemView.resources.displayMetrics.density).roundToInt(),
                                crownTop,
                                itemView.right + (5 * itemView.resources.displayMetrics.density).roundToInt(),
                                crownBottom
                            )
                            c.drawBitmap(crownBitmap, null, borderRect, borderPaint)
                        }

                    }
                }
            })

            // On every scroll frame, each DevViewHolder whose position lies in the visible range
            // and which passes DensityUtils.isViewVisible with 1f is told it is visible; all
            // others are told they are not. Holders can get the same call many times in a row.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = this@FindPlayerHomeFragmentV2.layoutManager ?: return
                    val firstVisibleItem = manager.findFirstVisibleItemPosition()
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    for (index in 0 until recyclerView.childCount) {
                        val cardHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index)) as? DevViewHolder ?: continue
                        if (firstVisibleItem <= cardHolder.adapterPosition && cardHolder.adapterPosition <= lastVisibleItem) {
                            if (DensityUtils.isViewVisible(cardHolder.itemView, 1f)) {
                                cardHolder.onViewVisible()
                            } else {
                                cardHolder.onViewInvisible()
                            }
                        } else {
                            cardHolder.onViewInvisible()
                        }
                    }

                }

                // Runs only when scrolling stops. It gathers holders in the fully visible range
                // that have a provider item and a loaded video, then starts exactly one. With
                // three candidates, nextInt(0, 3) picks index 0, 1 or 2; with one, that one plays;
                // with none, nothing plays.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    recyclerView.canScrollVertically(-1)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@FindPlayerHomeFragmentV2.layoutManager?.apply {
                            val beginShow = findFirstCompletelyVisibleItemPosition()
                            val endShown = findLastCompletelyVisibleItemPosition()

                            val list: MutableList<PlayUserCardHolder> = mutableListOf()
                            for (index in 0 until recyclerView.childCount) {

                                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index)) ?: continue
                                val position = holder.adapterPosition
                                if (position !in beginShow..endShown) continue
                                // Positions for which playUserCardProvider.getItem gives null are
                                // skipped before the holder is treated as a user card.
                                playUserCardProvider?.getItem(position) ?: continue
                                val userCardHolder = holder as PlayUserCardHolder

                                if (userCardHolder.isVideoLoaded()) {
                                    list.add(userCardHolder)
                                }

                            }


                            if (list.size > 1) {
                                list[Random.Default.nextInt(0, list.size)].playVideo()
                            } else {
                                val theOne = if(list.isEmpty()) null else list[0]
                                theOne?.playVideo()
                            }

                        }
                    }
                }
            })
        }
    }

    /**
     * Jumps to the top, then triggers the layout's refresh, which runs the listener set in
     * initRefresh and so reloads types and then cards.
     */
    private fun scrollToTopAndAutoRefresh() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * 已选性别提示
     */

    private fun renderSexTip() {
        // Always renders from the gender field, so it must be updated before this is called.
        setSexTipText(gender)
    }

    /**
     * The mapping is -1 to all, 1 to woman and 0 to man; any other value, such as 2, leaves
     * sexText empty and the label unchanged.
     */
    private fun setSexTipText(sex: Int) {
        var sexText = ""
        if (sex == -1) {
            sexText = getString(R.string.player_find_all)
        }

        if (sex == 1) {
            sexText = getString(R.string.player_find_woman)
        }

        if (sex == 0) {
            sexText = getString(R.string.player_find_man)
        }

        if (TextUtils.isEmpty(sexText)) {
            return
        }

        view?.findViewById<TextView>(R.id.tvhomeSex)?.text = sexText
    }

    /**
     * The event's contents are not read; the label is redrawn from the current gender field, and
     * nothing is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePlaySexChooseChangeEvent(event: PlaySexChooseChangeEvent) {
        renderSexTip()
    }

    /**
     * Builds the fragment with no arguments; all state is read during onMounted.
     */
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = FindPlayerHomeFragmentV2()
    }
}
