/*
 * Shows one live tab's room list in a two-column grid RecyclerView, where one adapter combines
 * five item providers below a top-area header view. View-model LiveData drives the list: list
 * results replace or append data, glory results replace or insert a glory card, and item-list
 * updates replace everything. The companion holds extension functions that read and write the
 * fragment's private state (adapter, providers, hasLoaded, pendingScrollTask). When scrolling
 * settles, it picks one card to play, posts a delayed report of visible live ids and updates item
 * visibility, and any other scroll state cancels the pending report. onMounted must run first,
 * because it assigns the binding, the adapter and the providers.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeTopAreaViewModel
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeTopAreaView
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeViewHolderVisibleEvent
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveBannerProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveGeneralCardProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveGloryProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveMediaCardProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveGeneralCardHolder
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.helper.obtainViewModel
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeListV3Binding
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeGloryItemModel
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播首页二级列表界面
 */
@Deprecated("统一使用LiveHomeListFragmentV2")
class LiveHomeListFragment : VmBaseFragment<HomeLiveRoomViewModel>(), IBaseLiveHomeListFragment,
    ScrollBoundaryDecider {

  companion object {
    /**
     * A fixed header count used by onGloryResult and reportVisibleLiveIds, while playVisibleCards
     * and the item decoration ask the adapter for getHeaderLayoutCount instead.
     */
    fun getHeaderCount(): Int {
      return 1
    }

    /**
     * 加载更多数据
     */
    private fun LiveHomeListFragment.loadMoreData() {
      // hasLoaded only becomes true in the first-page branch of onListResult, so load-more
      // callbacks fired before that are dropped.
      if (hasLoaded) {
        // 首次请求成功后才可以加载更多数据
        getViewModel()?.loadMoreLiveCards(tabId)
      }
    }

    /**
     * 加载列表数据结果
     */
    private fun LiveHomeListFragment.onListResult(result: ListResult?) {
      // Each value is read null-safely, and a null result or any null part leaves the list
      // untouched.
      val isFirst = result?.isFirst()
      val hasMore = result?.hasMore()
      val list = result?.getList()
      // Returns before onMounted has created the adapter.
      val adapter = this.adapter ?: return
      if (isFirst == null || hasMore == null || list == null) {
        return
      }
      // A first page clears and refills the adapter through its mutable data list, then resets the
      // glory cards and re-reports exposure, so stale cards and exposure do not survive a refresh.
      if (isFirst) {
        this.resetFirstLoad()
        this@onListResult.hasLoaded = true
        val dataCollection = adapter.getData()
        dataCollection.clear()
        adapter.addData(list)
        //拉取直播间最新的荣耀主播
        this@onListResult.requestGloryCards()
        // 重置荣耀主播列表
        this@onListResult.gloryProvider.reset()
        // 列表刷新，重新上报曝光数据
        this@onListResult.reportExposure()
        // 首次加载后没有更多，控制加载更多
        adapter.setEnableLoadMore(!hasMore)
        adapter.loadMoreComplete()
        // Runs after the refill, so the empty view is attached only when the first page itself is
        // empty.
        this@onListResult.showEmptyView()
      } else {
        // Later pages are appended, and loadMoreComplete ends the adapter's current load-more
        // round so the next one can fire.
        adapter.setEnableLoadMore(!hasMore)
        adapter.addData(list)
        adapter.loadMoreComplete()
      }
    }

    private fun LiveHomeListFragment.onGloryResult(gloryList: GloryLiveList) {
      //荣耀主播卡片刷新
      val startPosition = getViewModel()!!.getGloryCardPosition()
      // A negative slot from the view model means no glory card is placed.
      if (startPosition < 0) {
        return
      }
      // The slot is read as a provider index, so a non-null item means a glory card is already in
      // place.
      val findModel =
        gloryProvider.getItem(startPosition) as LiveHomeGloryItemModel?

      val adapter = adapter
      if (adapter != null) {
        // The adapter index is the slot plus the header count, so slot 3 is written at index 4.
        if (findModel != null) { // 已经存在荣耀主播卡片，刷新它
          adapter.setData(startPosition + getHeaderCount(), LiveHomeGloryItemModel(gloryList))
        } else if (!adapter.getData()
            .isNullOrEmpty()
        ) { // 不存在荣耀主播卡片，则插入一个
          // Insertion happens only when the list already has data, so a glory card never appears
          // alone in an empty list.
          adapter.insertData(
            startPosition + getHeaderCount(), LiveHomeGloryItemModel(gloryList)
          )
        }
      }
    }

    /**
     * Replaces all data without touching hasLoaded, the load-more state or the exposure reporting.
     */
    private fun LiveHomeListFragment.onListChanged(result: List<ItemBean>?) {
      if (result != null) {
        // 刷新列表数据
        val adapter = adapter
        if (adapter != null) {
          val dataCollection = adapter.getData()
          dataCollection.clear()
          adapter.addData(result)
        }
      }
    }

    /**
     * 上报可视区域内的直播间Id
     */
    private fun LiveHomeListFragment.reportVisibleLiveIds(
      firstVisible: Int,
      lastVisible: Int
    ) {
      val mediaCardIds = ArrayList<Long>()
      // The positions are adapter positions, so the header count is subtracted to index the
      // provider's data; the start is clamped to 0, and the end is inclusive. For example, (2, 7)
      // reads provider items 1 to 6, (5, 5) reports item 4, and (0, 0) reports nothing.
      for (i in (if (firstVisible > getHeaderCount()) firstVisible - getHeaderCount() else 0)..lastVisible - getHeaderCount()) {
        (liveMediaCardProvider.getItem(i) as LiveMediaCard?)?.let {
          // Cards without a live room are skipped, so the uploaded list can be shorter than the
          // visible range, or empty.
          if (it.live != null) {
            mediaCardIds.add(it.live.id)
          }
        }
      }
      // An empty id list is still passed to the view model.
      getViewModel()?.uploadVisibleLiveIds(mediaCardIds)
    }

    /**
     * 按顺序播放
     */
    private fun LiveHomeListFragment.playVisibleCards() {
      val manager = layoutManager
      if (manager != null) {
        // Only fully visible positions count, so half-shown cards are never started.
        var firstPos =
          manager.findFirstCompletelyVisibleItemPosition()
        var lastPos =
          manager.findLastCompletelyVisibleItemPosition()
        val recycleView = binding.mRecyclerView
        val cards = ArrayList<LiveGeneralCardHolder>()
        // Only attached children are scanned, so off-screen items are never considered.
        for (i in 0 until recycleView.childCount) {
          val viewHolder =
            (recycleView.getChildViewHolder(
              recycleView.getChildAt(
                i
              )
            ) as? RecyclerView.ViewHolder) ?: continue

          // The layout manager's range uses adapter positions, which include the header views, so
          // the header count is subtracted only to index the provider's data.
          val position =
            viewHolder.adapterPosition.minus(adapter!!.getHeaderLayoutCount())
          if (firstPos <= viewHolder.adapterPosition && viewHolder.adapterPosition <= lastPos) {
            // Positions whose provider item is not a LiveMediaCard are skipped.
            val model =
              liveGeneralCardProvider.getItem(position) as LiveMediaCard? ?: continue
            val holder = viewHolder as? LiveGeneralCardHolder
            // Only holders that report canPlay are collected.
            if (holder?.canPlay() == true) {
              cards.add(holder)
            }
          }
        }
        // 如果已经有播放，则不再重复调用播放接口
        val needToPlay = cards.none {
          // If any collected card is already playing, nothing else starts, which keeps playback to
          // one card per pass.
          it.isPlaying()
        }
        if (!needToPlay) {
          return
        }
        // 随机位置选一个播放
        if (cards.size > 1) {
          // With three playable cards, the index is drawn from 0 to 2; with one card it plays
          // directly, and with none nothing happens.
          val randomIndex = Random.nextInt(0, cards.size)
          cards[randomIndex].startPlay()
        } else {
          cards.firstOrNull()?.startPlay()
        }
      }
    }

    private fun LiveHomeListFragment.cancelScheduledTask() {
      // Removes the most recently posted report task, if one exists.
      pendingScrollTask?.let {
        MyTaskExecutor.removeTask(it)
      }
    }

    private fun LiveHomeListFragment.scheduleVisibleReport(firstVisible: Int, lastVisible: Int) {
      // The task captures the positions passed in when it is scheduled and runs 2000 ms later, and
      // the field keeps it so a new scroll can cancel it.
      pendingScrollTask = Runnable {
        reportVisibleLiveIds(firstVisible, lastVisible)
      }.also {
        MyTaskExecutor.postDelayed(it, 2000L)
      }
    }
  }

  override fun getViewModelClass(): Class<HomeLiveRoomViewModel> =
    HomeLiveRoomViewModel::class.java

  override fun getLayoutId(): Int {
    return R.layout.fragment_live_home_list_v3
  }

  /**
   * Set only by bindFindContract, and its presence decides folding, match-card requests and the
   * find requests in refreshData.
   */
  private var findContract: IFindContract? = null
  private lateinit var binding: FragmentLiveHomeListV3Binding
  private var topAreaView: LiveHomeTopAreaView? = null
  /** 是否有数据加载成功了 */
  private var hasLoaded: Boolean = false
  /** tabId */
  private var tabId: String = ""
  /** 首页tab名称 */
  private var tabName: String = ""
  /**
   * Holds the latest delayed visible-id report, written by scheduleVisibleReport and removed by
   * cancelScheduledTask.
   */
  private var pendingScrollTask: Runnable? = null
  /**
   * 当前tab的位置
   */
  private var position = -1
  /** 直播间适配器 */
  private var adapter: LzMultipleItemAdapter<ItemBean>? = null
  /** PP平台直播间入口 */
  private lateinit var ppBannerProvider: PPBannerProvider
  /** Banner入口 */
  private lateinit var liveBannerProvider: LiveBannerProvider
  /** 直播间卡片 */
  private lateinit var liveGeneralCardProvider: LiveGeneralCardProvider
  /** 直播间卡片 */
  private lateinit var liveMediaCardProvider: LiveMediaCardProvider
  /** 荣耀主播卡片 */
  private lateinit var gloryProvider: LiveGloryProvider
  /** 直播间空视图 */
  private var emptyView: View? = null
  /** 直播通用卡片位置 */
  private var generalCardPosition = -1
  /**
   * Kept so scroll handling and playback can query the visible positions.
   */
  private var layoutManager: GridLayoutManager? = null
  /** 是否需要开始播放了 */
  private var needsCardCheck = true


  override fun onMounted(view: View) {
    // The binding is assigned before anything else in this method reads it.
    binding = FragmentLiveHomeListV3Binding.bind(view)
    super.onMounted(view)
    // The registration check keeps a repeated mount from registering the fragment with EventBus
    // twice.
    if (!EventBus.getDefault()
        .isRegistered(this)
    ) {
      EventBus.getDefault()
        .register(this)
    }
    if (this.arguments != null) {
      // Missing arguments keep the defaults of empty strings and -1.
      tabId = requireArguments().getString("live_tab_id") ?: ""
      tabName = requireArguments().getString("live_tab_name") ?: ""
      position = requireArguments().getInt("current_position", -1)
    }
    // The adapter is created here, and the header step below is skipped if it is missing.
    initRecycleView()
    addScrollListener()
    binding.mExpandHeadView.let {
      // Folding is on only if a contract was bound before mounting, and bindFindContract turns it
      // on later otherwise.
      it.setFoldEnable(findContract != null)
      it.bindTabInfo(tabId, tabName) {
        // The head view's callback clears the red dot and switches the contract to match mode.
        CommonDataStoreServiceProvider.onReddotChangeUpdate(false)
        findContract?.showMatch()
      }
    }
    adapter?.let { adapter ->
      val mTopAreaView = LiveHomeTopAreaView(view.context)
      topAreaView = mTopAreaView
      mTopAreaView.setTabInfo(tabId, tabName)
      // The top area view observes the fragment lifecycle and is also paused and resumed by
      // dispatchFragmentVisible.
      lifecycle.addObserver(mTopAreaView)
      adapter.addHeaderView(mTopAreaView)
    }
    if (parentFragment is LiveHomeSublistContainerFragment) {
      // Inside the sublist container, children are clipped to the RecyclerView padding.
      binding.mRecyclerView.clipToPadding = true
    }
  }

  private fun initRecycleView() {
    val builder = PPBannerProvider.BannerConfig
      .create(ViewUtils.dp2px(16f), ViewUtils.dp2px(16f), 0, ViewUtils.dp2px(12f))
      .setScene(PPBannerProvider.getLiveHomeScene())
      .setTabName(tabName)
    ppBannerProvider = PPBannerProvider(builder)
    gloryProvider =
      LiveGloryProvider()
    liveGeneralCardProvider =
      LiveGeneralCardProvider(tabId, tabName)
    liveMediaCardProvider =
      LiveMediaCardProvider(tabId, tabName)
    liveBannerProvider =
      LiveBannerProvider()
    // Each provider is registered with the adapter, which picks one per item type.
    adapter = run {
      LzMultipleItemAdapter<ItemBean>(
        binding.mRecyclerView,
        liveMediaCardProvider,
        liveGeneralCardProvider,
        gloryProvider,
        ppBannerProvider,
        liveBannerProvider
      )
    }
    adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
      this.loadMoreData()
    }, binding.mRecyclerView)
    // Load-more stays off until a list result sets it.
    adapter?.setEnableLoadMore(false)
    binding.mRecyclerView.adapter = adapter
    val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    this.layoutManager = layoutManager
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      // Positions here are adapter positions that include the header, so the header takes a full
      // row.
      override fun getSpanSize(position: Int): Int {
        val itemViewType = adapter!!.getItemViewType(position)
        return when (itemViewType) {
          // On the two-span grid, general cards take one span each and sit two per row, while
          // every other type fills the row.
          R.layout.view_pp_banner -> 2
          R.layout.view_live_general_card -> 1
          else -> 2
        }
      }
    }
    binding.mRecyclerView.layoutManager = layoutManager
    // Remembers the view at adapter position 0, so general cards can tell whether the list starts
    // with them.
    var firstItemView: View? = null
    binding.mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
          firstItemView = view
        }
        when (view.id) {
          // Banners get an 8 dp top gap only at position 0.
          R.id.bannerview -> {
            if (itemPosition == 0) {
              outRect.top = 8.dp
            } else {
              outRect.top = 0
            }
          }
          // Full-width cards get 16 dp sides and a 12 dp bottom, plus 8 dp on top only at position
          // 0.
          R.id.fl_glory,
          R.id.fl_banner,
          R.id.ll_live -> {
            // 各自卡片
            outRect.bottom = 12.dp
            outRect.left = 16.dp
            outRect.right = 16.dp
            if (itemPosition == 0) {
              outRect.top = 8.dp
            } else {
              outRect.top = 0
            }
          }
          R.id.fl_live_general_card -> {
            // 获取每个通用卡片自己的位置
            generalCardPosition = if (itemPosition >= adapter!!.getHeaderLayoutCount()) {
              if (liveGeneralCardProvider.getItem(itemPosition - (adapter!!.getHeaderLayoutCount()))
                !=
                null
              ) {
                ((liveGeneralCardProvider.getItem(itemPosition - (adapter!!.getHeaderLayoutCount()))
                        as LiveMediaCard?)?.posFlag)!! + (adapter!!.getHeaderLayoutCount())
              } else {
                -1
              }
            } else {
              -1
            }
            // Example with header count 1: a card at adapter position 5 with posFlag 2 gives
            // 2+1+1=4, and 5-4=1 is odd, so it goes on the right. A -1 becomes 0, so the parity of
            // the position itself decides.
            generalCardPosition += 1
            if ((itemPosition - generalCardPosition) % 2 == 0) {
              // 偶数，左边
              outRect.left = 16.dp
              outRect.right = 6.dp
            } else {
              // 右边
              outRect.left = 6.dp
              outRect.right = 16.dp
            }

            //第一个卡片特殊处理
            if ((itemPosition == 0 || itemPosition == 1) && firstItemView != null && firstItemView!!.id == R.id.fl_live_general_card) {
              outRect.top = 8.dp
            } else {
              outRect.top = 0
            }
            // Every general card gets a 12 dp bottom gap.
            outRect.bottom = 12.dp
          }
        }
      }
    })
  }

  private fun addScrollListener() {
    binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The list is at the top when it cannot scroll further upward.
        val isTopReach = !recyclerView.canScrollVertically(-1)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          this@LiveHomeListFragment.playVisibleCards()
          if (isTopReach) {
            // Posts HomeTabChangeEvent with false at the top and true anywhere else.
            EventBus.getDefault().post(HomeTabChangeEvent(false))
          } else {
            EventBus.getDefault().post(HomeTabChangeEvent(true))
          }
          val firstPos = layoutManager
              ?.findFirstVisibleItemPosition() ?: 0
          val lastPos = layoutManager
              ?.findLastVisibleItemPosition() ?: 0
          // The layout manager returns -1 when nothing is visible, and that is clamped to 0. For
          // an empty list the report range is then (0, 0), which reads no provider items.
          val fixFirstPos = if (firstPos < 0) {
            0
          } else {
            firstPos
          }
          val fixLastPos = if (lastPos < 0) {
            0
          } else {
            lastPos
          }
          scheduleVisibleReport(fixFirstPos, fixLastPos)
          this@LiveHomeListFragment.updateItemVisibility(
            recyclerView
          )
        } else {
          // Any non-idle state cancels the pending report, so only positions where scrolling has
          // rested for two seconds get reported.
          this@LiveHomeListFragment.cancelScheduledTask()
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only delegates to the superclass.
        super.onScrolled(recyclerView, dx, dy)
      }
    })
  }

  /**
   * 是否允许下拉刷新，由头部视图决定
   */
  override fun canRefresh(content: View?): Boolean {
    // Returns true before the binding exists, otherwise defers to the head view.
    return if (!::binding.isInitialized) {
      true
    } else {
      binding.mExpandHeadView.isRefreshEnabled()
    }
  }

  /**
   * 是否允许加载更多，由头部视图决定
   */
  override fun canLoadMore(content: View?): Boolean {
    // Like canRefresh, it returns true until the binding is initialised.
    return if (!::binding.isInitialized) {
      true
    } else {
      binding.mExpandHeadView.isLoadMoreEnabled()
    }
  }

  override fun doubleHomeClickIconRefresh() {
    // Does nothing before mount.
    if (!::binding.isInitialized) {
      return
    }
    // Jumps to the top and then resets the head view's state.
    binding.mRecyclerView.scrollToPosition(0)
    binding.mExpandHeadView.resetState()
  }

  override fun onVisibleToUser(isVisibleToUser: Boolean) {
    if (::binding.isInitialized) {
      // The head view is told about visibility only after mount.
      binding.mExpandHeadView.onVisibleChanged(isVisibleToUser)
    }
    if (isVisibleToUser) {
      // Becoming visible replays the cached recommend entrance to the current callback.
      recommendEntrance?.let {
        recommendEntranceCallback?.invoke(it)
      }
    }
  }

  /**
   * 重新刷新前，重置一些标记
   */
  private fun resetFirstLoad() {
    // hasLoaded is not cleared here, so load-more stays allowed during a refresh.
    generalCardPosition = -1
    needsCardCheck = true
  }

  override fun refreshData() {
    super.refreshData()
    getViewModel()
      ?.let {
        if (findContract != null) {
          // Find cards are requested only when a contract is bound.
          it.requestFindCards(tabId)
        }
        it.requestTabCards(tabId)
      }
    // Finishes with a full forced refresh of the top area, match cards, live cards and recommend
    // entrance.
    startForceRefresh()
  }

  override fun startCheckRefresh() {
    getViewModel()?.let {
      // Unlike startForceRefresh, it passes false as the second argument to fetchTopAreaData, and
      // nothing runs without this fragment's view model.
      obtainViewModel(LiveHomeTopAreaViewModel::class.java).fetchTopAreaData(
        tabId,
        false
      )
      if (findContract != null) {
        it.requestPPCateMatchCards(tabId, true)
      }
      // The check variants of the live-card and recommend requests are used here, with the tab
      // position passed along.
      it.checkRefreshLiveCards(tabId, position)
      it.checkRecEnterLive(
        tabId
      )
    }
  }

  override fun startForceRefresh() {
    getViewModel()?.let {
      obtainViewModel(LiveHomeTopAreaViewModel::class.java).fetchTopAreaData(
        tabId
      )
      if (findContract != null) {
        it.requestPPCateMatchCards(
          tabId,
          true
        )
      }
      // Forced variants of the live-card and recommend requests, with the same tab position.
      it.forceRefreshLiveCards(tabId, position)
      it.recEnterLive(tabId)
    }
  }

  /**
   * 刷新推荐入口
   */
  override fun startRefreshRecommendEntrance() {
    getViewModel()?.let {
      // Requests only the recommend entrance.
      it.recEnterLive(tabId)
    }
  }

  override fun onLiveHomeViewScreen() {
    // Reports the screen view with this tab's id and name.
    LiveHomeCobuber.reportViewScreen(tabId, tabName)
  }

  /**
   * EventBus delivers on the main thread, and only the first event after a reset plays cards.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onViewHolderVisibleAndPlay(event: LiveHomeViewHolderVisibleEvent) {
    if (needsCardCheck) {
      needsCardCheck = false
      this.playVisibleCards()
    }
  }

  override fun onBindLiveData() {
    super.onBindLiveData()
    getViewModel()
      ?.let {
        // All four observers use the fragment as lifecycle owner, and each is skipped if its
        // LiveData is null.
        it.getListResultLiveData()
          ?.let {
            it.observe(
              this,
              androidx.lifecycle.Observer {
                this.onListResult(it)
              }
            )
          }
      }
    getViewModel()
      ?.let {
        it.getGloryLiveListLiveData()
          ?.let {
            it.observe(
              this,
              androidx.lifecycle.Observer {
                this.onGloryResult(it)
              }
            )
          }
      }
    getViewModel()
      ?.let {
        it.getItemListLiveData()
          ?.let {
            it.observe(
              this,
              androidx.lifecycle.Observer {
                this.onListChanged(it)
              }
            )
          }
      }
    getViewModel()
      ?.let {
        it.getRecommendEntranceLiveData()
          ?.let {
            it.observe(
              this,
              Observer {
                // The entrance is cached before it is forwarded, so onVisibleToUser can replay it
                // later.
                recommendEntrance = it
                recommendEntranceCallback?.invoke(it)
              }
            )
          }
      }
    // Binds the top area view model's UI state to the fragment.
    bindViewModelState(obtainViewModel(LiveHomeTopAreaViewModel::class.java).getUiState())
  }

  override fun bindFindContract(contract: IFindContract): IFindContract {
    // The wrapper forwards each call and also moves the head bar: expanded for find, collapsed for
    // match.
    val contractDelegate = object : IFindContract {
      override fun showFind() {
        contract.showFind()
        setBarExpanded(true)
      }

      override fun showMatch() {
        contract.showMatch()
        setBarExpanded(false)
      }

      override fun setEnable(enable: Boolean) {
        contract.setEnable(enable)
      }
    }
    this.findContract = contractDelegate
    // If the view already exists, folding is enabled and the head view collapses, with false as
    // the second argument.
    if (::binding.isInitialized) {
      binding.mExpandHeadView.let {
        it.setFoldEnable(true)
        it.setExpanded(false, false)
      }
    }
    // Callers get the wrapper, so their calls move the bar as well.
    return contractDelegate
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
    // Items are paused only when the fragment counts as visible and its view exists.
    if (isFragmentVisible) {
      if (::binding.isInitialized) {
        LzMultipleItemAdapter.pauseItems(binding.mRecyclerView)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters the registration made in onMounted.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * 上报曝光，包括卡片和分组
   */
  private fun reportExposure() {
    // Exposure is reported by tab through the shared helper.
    LiveHomeExposeHelper.getInstance().reportExposure(tabId)
  }

  override fun setFragmentVisible(isFragmentVisible: Boolean) {
    // Forwards to dispatchFragmentVisible.
    dispatchFragmentVisible(isFragmentVisible)
  }

  /**
   * Keeps the latest entrance from the view model for replay.
   */
  private var recommendEntrance: LiveHomeRecommendEntrance? = null
  private var recommendEntranceCallback: ((LiveHomeRecommendEntrance) -> Unit)? = null

  override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance) -> Unit)?) {
    // Passing null stops forwarding, but the cached entrance is kept.
    recommendEntranceCallback = callback
  }

  /**
   * 分发页面可见性回调，
   * 1、传递给Item，自动控制
   *
   * @param isFragmentVisible 是否可见
   */
  private fun dispatchFragmentVisible(isFragmentVisible: Boolean) {
    // No holders exist before mount, so nothing is dispatched.
    if (!::binding.isInitialized) {
      return
    }
    binding.mRecyclerView.let { rv ->
      (0 until rv.childCount).forEach { index ->
        val holder =
          rv.getChildViewHolder(rv.getChildAt(index)) ?: return@forEach
        if (holder is DevViewHolder<*>) {
          // Only DevViewHolders with at least 20% of their view shown, as measured by
          // ViewUtils.isViewVisible, receive the visibility flag.
          if (ViewUtils.isViewVisible(
                holder.itemView,
                0.2f
              )
          ) {
            holder.onFragmentVisible(isFragmentVisible)
          }
        }
      }
    }
    // The top area view follows the isFragmentVisible property.
    if (this.isFragmentVisible) {
      topAreaView?.onResume()
    } else {
      topAreaView?.onPause()
    }
  }

  /**
   * 直播间查看情况
   */
  private fun updateItemVisibility(recyclerView: RecyclerView) {
    // Without a layout manager nothing is updated.
    val layoutManager = layoutManager ?: return
    val firstPos = layoutManager.findFirstVisibleItemPosition()
    val lastPos = layoutManager.findLastVisibleItemPosition()
    (0 until recyclerView.childCount).forEach { index: Int ->
      val holder =
        recyclerView.getChildViewHolder(recyclerView.getChildAt(index)) ?: return@forEach
      if (holder is DevViewHolder<*>) {
        // A holder in the visible range is fully visible only at a 1.0 ratio, and every other
        // DevViewHolder is marked not fully visible.
        if (firstPos <= holder.adapterPosition && holder.adapterPosition <= lastPos) {
          // 可见位置的Item
          if (ViewUtils.isViewVisible(
                holder.itemView,
                1.0f
              )
          ) {
            // 完整可见
            holder.onItemFullyVisible()
          } else {
            // 部分可见
            holder.onItemNotFullyVisible()
          }
        } else {
          holder.onItemNotFullyVisible()
        }
      }
    }
  }

  private fun showEmptyView() {
    // The empty view is built and attached only once, the first time the data is empty, and later
    // empty results reuse it.
    if (EmptyUtils.isEmpty(adapter?.getData())) {
      if (emptyView == null) {
        emptyView =
          PPEmptyView(binding.mRecyclerView.context).apply {
            setType(
              1
            )
          }
        emptyView?.let {
          adapter?.setEmptyView(it)
        }
      }
    }
  }

  /**
   * 荣耀主播卡片刷新
   */
  private fun requestGloryCards() {
    // Glory cards are fetched only for the tab at position 0.
    if (position == 0) { // 只在第一个tab
      getViewModel()?.onFetchGloryLiveCards()
    }
  }

  /**
   * 设置正在折叠或者已经折叠的状态
   */
  private fun setBarExpanded(isShowFind: Boolean) {
    // Does nothing before mount.
    if (!::binding.isInitialized) {
      return
    }
    if (isShowFind) {
      // For find mode, list scrolling stays locked while the head view expands, and the lock, when
      // present, is released in the expand callback.
      binding.mRecyclerView.lockScroll { locked ->
        binding.mExpandHeadView.let {
          it.prepareExpand()
          it.expand {
            locked?.unLocked()
          }
        }
      }
    } else {
      // Match mode collapses the head view directly, without locking the list.
      binding.mExpandHeadView.setExpanded(false)
    }
  }
}
