/*
 * Shows a two-column staggered grid of player cards of one card type, loaded page by page through
 * PlayerListCardViewModel and wrapped in a SmartRefreshLayout for pull-to-refresh and load-more.
 * The lazy first load, a pull and load-more all ask the view model with the card type and a gender
 * from getGender. Results arrive through LiveData in onCardListChanged, which rebuilds or extends
 * itemData and notifies the adapter. EventBus events for tab clicks and gender changes scroll to
 * the top and refresh, with a gender change held back while the page is hidden. Visibility changes
 * pause or resume the popular card banner and reset media playback, and visible rows go to
 * ExposureReporter after refreshes and when scrolling stops.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerPopularCard
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.event.FindPlayerUpdateGenderEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerListCardViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.PlayPopularCardItemViewProvider
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserCardItemViewProvider
import com.zentezo.zalnera.player.util.ExposureReporter
import com.zentezo.zalnera.player.util.PlayerStaggeredGridLayoutManager
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renrerel.devkit.media.core.MediaController
import com.wbtech.ums.e_2
import com.dorvinia.cylavik.common.base.events.PlayTabClickNotifyEvent
import com.dorvinia.cylavik.common.base.models.storage.UserPlusCache
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.cylavik.sdk.platformtools.executor.ExecutorProvider
import com.dorvinia.cylavik.sdk.platformtools.executor.TaskDispatcher
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import core.player.cards.list.model.CardListResult
import me.drakeet.multitype.Item
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerListCardFragment : VmBaseFragment<PlayerListCardViewModel>() {

    /**
     * cardType and typeName come from the arguments written by newInstance, and both are passed to
     * list requests, the card providers and exposure reports.
     */
    private var cardType = 0L
    /**
     * Set when a gender change arrives while the page is hidden, and consumed in
     * setUserVisibleHint so the refresh happens when the page is next shown.
     */
    private var pendingRefresh = false

    private var adapter: MultiTypeAdapter? = null
    private var userCardProvider: PlayUserCardItemViewProvider? = null
    private var popularCardProvider: PlayPopularCardItemViewProvider? = null
    /**
     * The one list shared by the adapter and MyItemDecoration; it is changed in place so both
     * always see the same rows.
     */
    private val itemData: ArrayList<Item> = ArrayList()
    private var layoutManager: PlayerStaggeredGridLayoutManager? = null
    private var typeName = ""

    override fun onMounted(view: View) {
        super.onMounted(view)
        // Arguments are read before initListView because the card providers are built with
        // typeName and cardType; missing arguments leave 0 and an empty string.
        arguments?.let {
            cardType = it.getLong("type", 0)
            typeName = it.getString("typeName", "")
        }
        initRefresh()
        initListView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_card_list
    }

    override fun preInit() {
        super.preInit()
        // Checking first avoids a second register call, which EventBus rejects for a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayTabClickNotifyEvent(event: PlayTabClickNotifyEvent) {
        // Only the visible page reacts; a hidden page drops the tab click, unlike a gender change,
        // which is remembered.
        if (userVisibleHint) {
            scrollToTopAndRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindPlayerUpdateGenderEvent(event: FindPlayerUpdateGenderEvent) {
        if (userVisibleHint) {
            scrollToTopAndRefresh()
        } else {
            pendingRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility alone is not enough here; onPageVisible runs on resume only once isLoaded is
        // also true.
        if (userVisibleHint && isLoaded) {
            onPageVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        onPageInvisible()
        resetPlayer()
    }

    override fun bindViewModel(): Class<PlayerListCardViewModel> {
        return PlayerListCardViewModel::class.java
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // The method reference sends every LiveData emission to onCardListChanged, where a null
        // result is ignored.
        getViewModel()?.getOnGetCardsLiveDataResult()?.observe(this, ::onCardListChanged)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Clearing the flag before refreshing gives one refresh per hidden period, however many
        // gender changes arrived meanwhile.
        if (isVisibleToUser && pendingRefresh) {
            pendingRefresh = false
            scrollToTopAndRefresh()
        }
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        super.onUserVisible(isVisibleToUser)
        if (isVisibleToUser) {
            onPageVisible()
        } else {
            onPageInvisible()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        Logz.d("onLazyLoad.....")
        // The first page request runs on a background executor, while the pull and load-more
        // listeners call the view model directly.
        TaskDispatcher.dispatch(object : TriggerExecutor() {
            override fun execute(): Boolean {
                getViewModel()?.refreshPlayerCardList(cardType, getGender())
                return true
            }

        }, ExecutorProvider.background())
    }

    /**
     * Resolves the gender filter. If prefs hold -2 and a session exists, it derives and stores a
     * value from the cached user: own gender 0 gives 1, own gender 1 gives 0, and anything else,
     * including no cached user, gives -1. Without a session, -2 is returned and nothing is stored,
     * so the lookup runs again on the next request.
     */
    private fun getGender(): Int {
        var gender = GenderPrefs.getGender()
        if (gender == -2) {
            Logz.d("gender none")
            if (SessionManager.getInstance().hasSession()) {
                val userPlus = UserPlusCache.getInstance().getUserPlus(SessionManager.getInstance().getUserId())
                val simpleUser = userPlus?.user
                // The stored gender is the opposite of the logged-in user's own gender
                if (userPlus != null && simpleUser != null && simpleUser.gender == 0) {
                    GenderPrefs.setGender(1)
                    gender = 1
                } else {
                    if (userPlus != null && userPlus.user != null && userPlus.user.gender == 1) {
                        GenderPrefs.setGender(0)
                        gender = 0
                    } else {
                        GenderPrefs.setGender(-1)
                        gender = -1
                    }
                }
            }
        }
        Logz.d("gender return :%s", gender)
        return gender
    }

    private fun scrollToTopAndRefresh() {
        Logz.i("PlayerListCardFragment FindPlayerUpdateGenderEvent")
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling is skipped for an empty list; autoRefresh then starts the header animation and
        // fires the OnRefreshListener, which makes the request.
        if (recyclerView?.adapter != null && recyclerView.adapter!!.itemCount > 0) {
            recyclerView.scrollToPosition(0)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    private fun initRefresh() {
        val classicsHeader = ClassicsHeader(context)
        val classicsFooter = ClassicsFooter(context)
        context?.let { it ->
            classicsHeader.a_4(ContextCompat.getColor(it, com.dorvinia.cylavik.commonbusiness.R.color.black))
        }
        // Each !! throws if the fragment view is not set yet, so this must run from onMounted once
        // the view exists.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setRefreshHeader(classicsHeader)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setRefreshFooter(classicsFooter)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(true)
        // Both listeners call getGender at request time, so a stored gender change applies to the
        // next pull or page.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            Logz.d("setOnRefreshListener.....")
            getViewModel()?.refreshPlayerCardList(cardType, getGender())
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            Logz.d("setOnLoadMoreListener.....")
            getViewModel()?.loadMorePlayerCardList(cardType, getGender())
        }
    }

    private fun onCardListChanged(result: CardListResult?) {
        result?.let {
            // A refresh replaces the contents while load-more appends, and the matching finish
            // call stops whichever indicator is running.
            if (it.isRefresh) {
                itemData.clear()
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
            }
            val itemCount = itemData.size
            itemData.addAll(it.list())
            // On refresh the list was just cleared, so itemCount is 0 and the whole set is
            // redrawn. On load-more, new rows start at the old size. For example, 20 existing plus
            // 10 new notifies rows 20 to 29 inserted and then changed.
            if (itemCount > 0) {
                adapter?.notifyItemRangeInserted(itemCount, itemData.size - itemCount)
                adapter?.notifyItemRangeChanged(itemCount, itemData.size - itemCount)
            } else {
                adapter?.notifyDataSetChanged()
            }
            // Load-more is turned off once the result reports the last page, and a later refresh
            // that is not the last page turns it back on.
            setLoadMoreEnabled(it.isLastPage)
            if (it.isRefresh) {
                ExposureReporter.onListRefreshed(cardType)
                // Exposure for refreshed rows is read 500 ms after posting, not in the same pass
                // as the adapter notifications above.
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.postDelayed({
                    reportExposure()
                }, 500L)
            }
        }
    }

    private fun setLoadMoreEnabled(isLastPage: Boolean) {
        if (view?.findViewById<View>(R.id.refreshLayout) != null) {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(!isLastPage)
        }
    }

    private fun initListView() {
        val manager = LZMultiTypeAdapter(itemData)
        userCardProvider = PlayUserCardItemViewProvider(typeName)
        popularCardProvider = PlayPopularCardItemViewProvider(typeName, cardType)
        adapter = manager
        manager.register(PlayerUserCard::class.java, userCardProvider as PlayUserCardItemViewProvider)
        manager.register(PlayerPopularCard::class.java, popularCardProvider as PlayPopularCardItemViewProvider)
        // Two vertical spans; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to close gaps, so each card keeps the span that the decoration's spanIndex
        // margins rely on.
        layoutManager = PlayerStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = manager
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(MyItemDecoration(itemData))
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported only when a scroll settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
            }
        })
        userCardProvider?.setOnVoicePlayListener(object : PlayUserCardItemViewProvider.OnVoicePlayListenter {
            override fun onCardVoiceCard(position: Int, playerCommonMedia: PlayerCommonMedia?, isPlay: Boolean) {
                // The click event is recorded only when playback starts on media with a non-empty
                // url.
                if (playerCommonMedia != null && isPlay && !StringUtils.isEmpty(playerCommonMedia.url)) {
                    e_2.a(context, "EVENT_PUBLIC_HOME_TRENDING_VOICE_CLICK")
                }
            }
        })
    }

    private fun reportExposure() {
        // Each array holds one position per span, two here, and is passed with itemData so the
        // reporter can map positions to cards.
        val firstPositions = layoutManager?.findFirstVisibleItemPositions(null)
        val lastPositions = layoutManager?.findLastVisibleItemPositions(null)
        ExposureReporter.reportVisibleItems(firstPositions, lastPositions, itemData, cardType, typeName)
    }

    private fun startPlayVoice(playerCommonMedia: PlayerCommonMedia) {
    }

    private fun onPageInvisible() {
        Logz.d("PlayerListCardFragment , onPageDiVisible")
        popularCardProvider?.onPauseBannerScroll()
        resetPlayer()
    }

    private fun onPageVisible() {
        Logz.d("PlayerListCardFragment , onPageVisible")
        popularCardProvider?.onResumeBannerScroll()
    }

    /**
     * Resets whatever MediaController is currently playing, so voice audio stops when the page is
     * paused or hidden.
     */
    private fun resetPlayer() {
        MediaController.RESET_CURRENT()
    }

    /**
     * Margins depend on the column. The left column (spanIndex 0) gets 16 dp outside and 5 dp
     * inside, and the right column gets 5 dp inside and 16 dp outside, so the gap between the two
     * cards is 10 dp. Every card has 11 dp below it.
     */
    class MyItemDecoration(private val itemData: ArrayList<Item>) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val sl10 = DensityUtils.dpToPx(6f)
            val sl16 = DensityUtils.dpToPx(16f)
            val sl11 = DensityUtils.dpToPx(11f)
            val sl5 = DensityUtils.dpToPx(5f)
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (spanIndex == 0) {
                // A popular card at position 0 gets a narrower 6 dp left margin and no top gap,
                // while any other first card gets 16 dp left and 5 dp top.
                if (childAdapterPosition == 0) {
                    var item: Item? = null
                    if (itemData.size > 0) {
                        item = itemData[childAdapterPosition]
                    }
                    if (item != null && item is PlayerPopularCard) {
                        outRect.right = sl5
                        outRect.left = sl10
                        outRect.top = 0
                    } else {
                        outRect.right = sl5
                        outRect.left = sl16
                        outRect.top = sl5
                    }
                } else {
                    outRect.right = sl5
                    outRect.left = sl16
                }
            } else {
                outRect.left = sl5
                outRect.right = sl16
                // In the right column, positions 0 to 2 get a 5 dp top gap and later ones none;
                // left column cards after position 0 leave top at the value set by super.
                if (childAdapterPosition > 2) {
                    outRect.top = 0
                } else {
                    outRect.top = sl5
                }

            }
            outRect.bottom = sl11
        }
    }

    companion object {
        /**
         * The keys "type" and "typeName" must match the ones read in onMounted, or the fragment
         * falls back to 0 and an empty name.
         */
        fun newInstance(cardType: Long, typeName: String): Fragment {
            val fragment = PlayerListCardFragment()
            val args = Bundle()
            args.putLong("type", cardType)
            args.putString("typeName", typeName)
            fragment.arguments = args
            return fragment
        }
    }
}
