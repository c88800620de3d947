/*
 * Shows a two-column staggered grid of player cards for one tag, with pull-to-refresh, load-more
 * and one voice clip playing at a time. The first lazy load and the refresh and load-more
 * listeners ask the view model for cards using typeId and the gender from resolveGender.
 * observeCards gets each page and clears or appends to the shared items list, which the adapter
 * and CardItemDecoration both read. playingPosition and mediaPlayer hold the playback state, and
 * resetPlayback stops the clip and redraws its row. EventBus events scroll to the top and refresh,
 * and exposure is reported after a refresh and whenever scrolling stops.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.fragments

import androidx.lifecycle.Observer
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import com.zentezo.zalnera.socialbusiness.kotlin.player.PlayerCardExposureHelper
import com.zentezo.zalnera.socialbusiness.kotlin.player.events.FindPlayerUpdateGenderEvent
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayUserCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayerPopularCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.viewmodel.PlayerListCardViewModel
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.adapters.providers.PlayUserCardItemViewProvider
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.adapters.providers.PlayerPopularCardItemViewProvider
import com.zalnera.common.bean.VoiceCardUser
import com.zalnera.common.media.VoicePlayer
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dorvinia.cylavik.common.base.events.PlayTabClickNotifyEvent
import com.dorvinia.cylavik.common.base.models.preferences.SexPreferences
import com.dorvinia.cylavik.common.base.models.storage.UserPlusStorage
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.LzMultiTypeAdapter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadPoolHelper
import com.dorvinia.cylavik.sdk.platformtools.executor.TriggerExecutorRunner
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.socialbusiness.R
import me.drakeet.multitype.Item
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be created through newInstance so the tag id and name reach onViewCreated through the
 * arguments.
 */
class PlayerListCardFragment : VmBaseFragment<PlayerListCardViewModel>() {
    // the views of R.layout.fragment_player_card_list (were kotlinx.android.synthetic properties)
    private val recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)
    /**
     * Looked up through requireView() on each access, so it may only be used while the fragment's
     * view exists.
     */
    private val refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    /**
     * Tag id read from the arguments, or 0 when none. It goes into every list request and exposure
     * report.
     */
    private var typeId: Long = 0
    /**
     * Set when a gender change arrives while the page is hidden. setUserVisibleHint uses it to
     * refresh once, then clears it.
     */
    private var needsRefresh = false

    /**
     * Wraps the items list itself, so edits to items followed by a notify call are what update the
     * grid.
     */
    private var adapter: MultiTypeAdapter? = null

    private var cardProvider: PlayUserCardItemViewProvider? = null
    private var listProvider: PlayerPopularCardItemViewProvider? = null
    /**
     * Kept after setup so reportVisibleItems can ask which positions each span shows.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * Created lazily in startPlayer and released in onDestroyView, so each new view gets a fresh
     * player.
     */
    private var mediaPlayer: VoicePlayer? = null

    private var typeName = ""

    /**
     * Mutated in place and never replaced, because the adapter and the item decoration both hold
     * this same instance.
     */
    private var items = ArrayList<Item>()

    /**
     * 语音卡片正在播放的位置
     */
    private var playingPosition = -1

    companion object {

        /**
         * param typeId 标签id
         * param typeName 标签名称
         */
        fun newInstance(typeId: Long, typeName: String): Fragment {
            val fragment = PlayerListCardFragment()

            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated.
            bundle.putLong("type", typeId)
            bundle.putString("typeName", typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 布局文件id
     */
    override fun getLayoutId(): Int = R.layout.fragment_player_card_list

    override fun getViewModelClass(): Class<PlayerListCardViewModel> {
        return PlayerListCardViewModel::class.java
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when not already registered.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Releasing and nulling the player here lets startPlayer build a new one after the view is
        // recreated.
        mediaPlayer?.onDestroy()
        mediaPlayer = null
    }

    /**
     * 初始化view
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // With no arguments, typeId stays 0 and typeName stays empty.
        arguments?.let {
            typeId = it.getLong("type", 0)
            typeName = it.getString("typeName", "")
        }
        initRefreshLayout()
        initRecyclerView()
    }

    /**
     *  可见状态发生改变回调，true：可见，false：不可见
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            onPageVisible()
        } else {
            onPageInvisible()
        }
    }

    override fun onResume() {
        super.onResume()
        // A resume counts as showing the page only when both flags from the base class are set.
        if (userVisibleHint && isPrepared) {
            onPageVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page hides the popular cards and stops any voice clip.
        onPageInvisible()
        resetPlayback()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        Logz.i("onLazyLoad.....")
        // The first page is requested on a pool thread. Results come back through the LiveData
        // watched in observeCards.
        TriggerExecutorRunner.execute(
            object : TriggerExecutor {
                override fun execute(): Boolean {
                    viewModel?.refreshPlayerCardList(typeId, resolveGender())
                    return true
                }
            },
            ThreadPoolHelper.getExecutor()
        )
    }

    /**
     * 观察者
     */
    override fun observeCards() {
        super.observeCards()
        viewModel?.run {
            // Observed with the fragment as lifecycle owner, so pages are delivered only while it
            // is active.
            playerCardListLiveData?.observe(this@PlayerListCardFragment, Observer { result ->
                result?.let { score ->
                    if (score.isRefresh) {
                        items.clear()
                        refreshLayout?.finishRefresh()
                    } else {
                        refreshLayout?.finishLoadMore()
                    }
                    // Worked example: with 10 rows and a page of 6, rows 10 to 15 are notified. If
                    // a refresh just cleared the list, lastPosition is 0 and the whole data set is
                    // notified.
                    val lastPosition = items.size
                    items.addAll(score.list)
                    if (lastPosition > 0) {
                        // Every appended row is reported as inserted, then the range change
                        // makes the adapter rebind them.
                        adapter?.notifyItemRangeInserted(lastPosition, items.size - lastPosition)
                        adapter?.notifyItemRangeChanged(lastPosition, items.size - lastPosition)
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    // A last page turns load-more off, and any earlier page turns it back on.
                    updateLoadMoreEnabled(score.isLastPage)
                    if (score.isRefresh) {
                        PlayerCardExposureHelper.onListRefreshed(typeId)
                        // Exposure is reset for the tag, then reported 500 ms later so the new
                        // rows have been laid out.
                        recyclerView?.postDelayed({ reportVisibleItems() }, 500L)
                    }
                }
            })
        }
    }

    /**
     * 作用：重新设置上拉加载的开关
     * param enable 是否已无更多数据，true：无，false：有
     */
    private fun updateLoadMoreEnabled(enable: Boolean) {
        refreshLayout?.setEnableLoadMore(enable.not())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs a refresh that was put off because the page was hidden when the gender changed.
        if (isVisibleToUser && needsRefresh) {
            needsRefresh = false
            scrollToTopAndRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindPlayerUpdateGenderEvent(event: FindPlayerUpdateGenderEvent) {
        // A visible page refreshes at once, while a hidden page only records that it is stale.
        if (userVisibleHint) {
            scrollToTopAndRefresh()
        } else {
            needsRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayTabClickNotifyEvent(event: PlayTabClickNotifyEvent) {
        // Tab clicks refresh only the visible page. Nothing is deferred for hidden pages.
        if (userVisibleHint) {
            scrollToTopAndRefresh()
        }
    }

    private fun scrollToTopAndRefresh() {
        Logz.d("PlayerListCardFragment FindPlayerUpdateGenderEvent")
        // Scrolls only when rows exist. autoRefresh shows the header and fires the onRefresh
        // listener, which reloads the list.
        if (recyclerView != null && (recyclerView.adapter?.itemCount ?: 0) > 0) {
            recyclerView?.scrollToPosition(0)
        }
        refreshLayout?.autoRefresh()
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        // The header text color is set only when a context is available.
        context?.let { ctx ->
            header.c(
                ContextCompat.getColor(
                    ctx,
                    com.dorvinia.cylavik.commonbusiness.R.color.black
                )
            )
        }
        refreshLayout.apply {
            setRefreshHeader(header)
            setRefreshFooter(footer)
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(layout: RefreshLayout) {
                    Logz.i("setOnRefreshListener.....")
                    // Playback position is cleared because the refreshed list replaces the rows it
                    // pointed to.
                    playingPosition = -1
                    viewModel?.refreshPlayerCardList(typeId, resolveGender())
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(layout: RefreshLayout) {
                    Logz.i("setOnLoadMoreListener.....")
                    viewModel?.loadMorePlayerCardList(typeId, resolveGender())
                }
            })
        }
    }

    /**
     * 初始化recyclerView
     */
    private fun initRecyclerView() {
        // Adapter, providers and listeners are built for each new list view. When the list view
        // already has its adapter, this whole block is skipped.
        if (adapter == null || recyclerView.adapter == null) {
            adapter = LzMultiTypeAdapter(items)
            cardProvider = PlayUserCardItemViewProvider(typeName)
            listProvider = PlayerPopularCardItemViewProvider(typeName, typeId)
            adapter?.register(PlayUserCard::class.java, cardProvider!!)
            adapter?.register(PlayerPopularCard::class.java, listProvider!!)
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // With GAP_HANDLING_NONE, the layout never moves cards between the two columns to fill
            // gaps.
            layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = layoutManager

            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(CardItemDecoration(items))
            // Exposure is reported each time scrolling comes to rest.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems()
                    }
                }
            })
            cardProvider?.setListener(object : PlayUserCardItemViewProvider.OnVoicePlayListenter {
                override fun onCardVoiceCard(position: Int, card: VoiceCardUser?, isPlay: Boolean) {
                    // A stop from a row other than the playing one (an old row being redrawn or
                    // recycled) leaves the current playback alone.
                    if (isPlay.not() && position != playingPosition) {
                        return
                    }
                    // A null card, a stop request or an empty URL just stops playback. Otherwise
                    // the current clip stops and the tapped row's clip starts.
                    if (card == null || isPlay.not() || StringUtils.isEmpty(card.voiceUrl)) {
                        resetPlayback()
                    } else {
                        resetPlayback()
                        playingPosition = position
                        startPlayer(card)
                    }
                }
            })
        }
    }

    /**
     * A stored value of -2 means no choice has been made yet. For a signed-in user, their own
     * gender 0 gives 1 and 1 gives 0, and anything else gives -1; the result is saved, so later
     * calls read it directly. Without a session, -2 is returned and nothing is saved.
     */
    private fun resolveGender(): Int {
        var gender = SexPreferences.getPlayerGender()
        if (gender == -2) {
            Logz.i("gender none")
            gender = if (SessionManager.getSession().hasSession()) {
                val userPlus = UserPlusStorage.getInstance()
                    .getUserPlus(SessionManager.getSession().getSessionUid())
                if (userPlus?.user?.gender == 0) {
                    SexPreferences.setPlayerGender(1)
                    1
                } else if (userPlus?.user?.gender == 1) {
                    SexPreferences.setPlayerGender(0)
                    0
                } else {
                    SexPreferences.setPlayerGender(-1)
                    -1
                }
            } else {
                gender
            }
        }
        Logz.i("gender return :%s", gender)
        return gender
    }

    /**
     * recyclerView的间距
     */
    class CardItemDecoration(private val itemData: ArrayList<Item>) : RecyclerView.ItemDecoration() {
        /**
         * The base call zeroes the rect. Left-column cards get 16dp left and 5dp right, except a
         * popular card at position 0, which gets 6dp left and no top. Right-column cards get 5dp
         * left and 16dp right. Every card gets 11dp at the bottom.
         */
        override fun getItemOffsets(outRect: Rect?, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)
            val normalMarginLeft = DensityUtils.dpToPx(6f)
            val bigMarginLeft = DensityUtils.dpToPx(16f)
            val bigMarginBottom = DensityUtils.dpToPx(11f)
            val normalMargin = DensityUtils.dpToPx(5f)

            // The cast relies on the staggered grid manager set in initRecyclerView.
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spansIndex = layoutParams.spanIndex
            val position = parent.getChildAdapterPosition(view)
            if (spansIndex == 0) {
                if (position == 0) {
                    var item: Item ?= null
                    if (itemData.size > 0) {
                        item = itemData[position]
                    }
                    if (item != null && item is PlayerPopularCard) {
                        outRect!!.right = normalMargin
                        outRect.left = normalMarginLeft
                        outRect.top = 0
                    } else {
                        outRect!!.right = normalMargin
                        outRect.left = bigMarginLeft
                        outRect.top = normalMargin
                    }
                } else {
                    outRect!!.right = normalMargin
                    outRect.left = bigMarginLeft
                }
            } else {
                outRect!!.left = normalMargin
                outRect.right = bigMarginLeft
                // Only positions 1 and 2 in the right column get a top margin. Later rows there
                // get none.
                if (position > 2) {
                    outRect.top = 0
                } else {
                    outRect.top = normalMargin
                }
            }
            outRect.bottom = bigMarginBottom
        }
    }

    private fun startPlayer(card: VoiceCardUser) {
        if (mediaPlayer == null) {
            mediaPlayer = VoicePlayer(context)
        }
        // Any clip still playing is reset before the new URL is loaded.
        resetPlayback()
        mediaPlayer?.run {
            setUp(card.voiceUrl)
            start()
        }
    }

    private fun resetPlayback() {
        // Acts only while a clip is playing. It redraws the playing row, if its position is still
        // within the adapter, so it shows as stopped, then clears the position.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.reset()
            if (adapter != null && playingPosition >= 0
                && (playingPosition < (adapter?.itemCount ?: 0))
            ) {
                adapter?.notifyItemChanged(playingPosition)
            }
            playingPosition = -1
        }
    }

    /**
     * 页面或者fragment可见时调用
     */
    private fun onPageVisible() {
        Logz.i("PlayerListCardFragment , onPageVisible")
        // Passes visibility on to the popular-card provider, which is built with the tag name and
        // id.
        listProvider?.onPageVisible()
    }

    /**
     * 页面或者fragment不可见时调用
     */
    private fun onPageInvisible() {
        Logz.i("PlayerListCardFragment , onPageDiVisible")
        listProvider?.onPageInvisible()
        resetPlayback()
    }

    /**
     * 上报卡片可见曝光事件
     */
    private fun reportVisibleItems() {
        // Both calls return one position per column, so two-element arrays go to the helper
        // together with the current items.
        PlayerCardExposureHelper.reportVisibleItems(layoutManager?.findFirstVisibleItemPositions(null),
            layoutManager?.findLastVisibleItemPositions(null), items, typeId, typeName)
    }
}
