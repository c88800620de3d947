/*
 * Shows a vertical list of player cards and banner items for one card type, loads it lazily,
 * appends pages on load-more, and re-requests the list when a matching refresh event arrives.
 * onMounted reads the arguments, maps the gender and registers with EventBus. It also builds the
 * providers, adapter, scroll listeners and item spacing, then seeds placeholder cards. onLazyLoad
 * asks the view model for the first page. Results arrive through two LiveData observers: one
 * replaces or appends adapter data, the other posts refresh results to EventBus. mType and mGender
 * are shared by every request and by the event filter.
 */
package com.zentezo.zalnera.player.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.event.PlayCardChangeEvent
import com.zentezo.zalnera.player.event.PlayCardRefreshEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerListCardViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerCardProvider
import com.zentezo.zalnera.player.ui.adapter.providers.holders.PlayerCardHolder
import com.zentezo.zalnera.player.util.ICPlayerList
import com.zentezo.zalnera.player.util.PlayerGenderUtil
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import player.data.card.list.bean.CardListResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * 播放列表卡片页面
 */
class PlayerListCardFragmentV2 : VmBaseFragment<PlayerListCardViewModel>(), ICPlayerList {
    /**
     * Shared with the scroll listener, which asks it for the first and last visible positions;
     * null until onMounted.
     */
    private var mLayoutManger: LinearLayoutManager? = null
    /**
     * Created in onMounted; onCardListChanged drops any result that arrives while this is still
     * null.
     */
    private var mAdapter: LzMultipleItemAdapter<ItemBean>?=null
    /**
     * Card type read from the arguments; sent with every refresh and load-more request, matched
     * against refresh events and attached to posted change events.
     */
    private var mType = 0L
    private var mTypeName = ""
    /**
     * Gender sent with every request; after onMounted it holds the mapped value, and
     * onPlayCardRefreshEvent can overwrite it.
     */
    private var mGender = 0

    /**
     * Both providers are kept so a refresh can stop the card provider and reset the banner
     * provider before new data replaces the old.
     */
    private var mPlayerCardProvider: PlayerCardProvider? = null
    private var mPPBannerProvider: PPBannerProvider? = null

    companion object {
        /**
         *创建实例
         */
        @JvmStatic
        fun newInstance(type: Long, typeName: String, gender: Int): PlayerListCardFragmentV2 {
            // The bundle keys must match the ones onMounted reads back; gender is stored raw and
            // mapped later.
            val fragent = PlayerListCardFragmentV2()
            val bundle = Bundle()
            bundle.putLong("type", type)
            bundle.putString("typeName", typeName)
            bundle.putInt("defaultGender", gender)
            fragent.arguments = bundle
            return fragent
        }
    }

    override fun bindViewModel(): Class<PlayerListCardViewModel> {
        return PlayerListCardViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_list_card_v2
    }

    /**
     * 加载更多
     */
    private fun loadMorePlayerCards() {
        // Uses the same type and current gender as the refresh in onLazyLoad, so appended pages
        // match the first page's filter.
        getViewModel()?.loadMorePlayerCardList(mType, getPlayListGender())
    }

    /**
     * 当前页面是否有焦点
     */
    override fun onUserVisible(isVisibleToUser: Boolean) {
        super.onUserVisible(isVisibleToUser)

        // When hidden, the card provider is stopped before the attached holders are told the page
        // is no longer visible.
        if (isVisibleToUser) {
            onFragmentEnter(true)
        } else {
            mPlayerCardProvider?.stop()
            onFragmentEnter(false)
        }
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // Both observers are bound to the fragment; this one drives the adapter for both refresh
        // and load-more results.
        getViewModel()?.getOnGetCardsLiveDataResult()?.observe(this) {
            onCardListChanged(it)
        }
        // This observer only broadcasts; it never touches the adapter.
        getViewModel()?.getOnGetCPlayerUserCardList()?.observe(this) {
            postPlayerCards(it)
        }
    }

    /**
     * 获取当前CPlayer卡片列表
     */
    override fun getCPlayer(): List<PlayerUserCard>? {
        // Reads the latest value of the same LiveData, so it is null until a first result has been
        // posted.
        return getViewModel()?.getOnGetCPlayerUserCardList()?.value?.list
    }

    /**
     * 刷新结果返回时通知卡片列表变化
     */
    private fun postPlayerCards(it: CardListResult?) {
        // Only refresh results are broadcast, and a null isRefresh counts as false, so load-more
        // pages never post a change event.
        if (it?.isRefresh == true) {
            EventBus.getDefault().post(PlayCardChangeEvent(mType, it.list))
        }
    }

    /**
     * 当前列表使用的性别
     * @return Int
     */
    override fun getPlayListGender(): Int {
        return mGender
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        getViewModel()?.run {
            // Depends on mType and mGender set in onMounted; if they are not set, both are still
            // 0.
            refreshPlayerCardList(mType, getPlayListGender())
        }
    }

    override fun onMounted(view: View) {
        super.onMounted(view)
        arguments?.run {
            // Missing arguments fall back to type 0, an empty type name and gender 0.
            mType = getLong("type", 0)
            mTypeName = getString("typeName", "")
            mGender = getInt("defaultGender", 0)
        }

        // 1、2 映射为固定性别，其他取默认性别
        mGender = when (mGender) {
            1 -> 0
            2 -> 1
            else -> PlayerGenderUtil.getDefaultGender(this)
        }
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onMounted from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutManger = LinearLayoutManager(context)

        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerview)
       mPlayerCardProvider = PlayerCardProvider(mTypeName)
        mPPBannerProvider = PPBannerProvider(
            PPBannerProvider.BannerConfig.Companion.create().setBannerType(PPBannerProvider.BannerType.playerCard()).setTypeName(mTypeName)
        )

        // The non-null assertions hold because both providers were assigned just above.
        mAdapter = LzMultipleItemAdapter(recyclerView, mPlayerCardProvider!!, mPPBannerProvider!!)

        mAdapter?.run {
            // Load-more starts disabled and is turned on only once a result reports that it is not
            // the end.
            this.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                loadMorePlayerCards()
            }, this@PlayerListCardFragmentV2.view?.findViewById<RecyclerView>(R.id.recyclerview))
            this.setEnableLoadMore(false)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).run {
            setAdapter(mAdapter)
            this.layoutManager = mLayoutManger
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // For every attached child, onItemVisible fires only if its position lies in
                    // the visible range and it passes DensityUtils.isViewVisible with 1f;
                    // otherwise onItemInvisible fires.
                    mLayoutManger?.let { layoutManager ->
                        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                        val childCount = recyclerView.childCount
                        if (childCount > 0) {
                            for (i in 0 until childCount) {
                                val recyclerViewChild = recyclerView.getChildAt(i)
                                val childViewHolder = recyclerView.getChildViewHolder(recyclerViewChild)
                                if (childViewHolder != null && childViewHolder is DevViewHolder<*>) {
                                    // A holder with no adapter position (-1) falls below the first
                                    // visible position and is marked invisible.
                                    val pos = childViewHolder.adapterPosition

                                    if (firstVisiblePos <= pos && pos <= lastVisiblePos) {
                                        if (DensityUtils.isViewVisible(childViewHolder.itemView, 1f)) {
                                            childViewHolder.onItemVisible()
                                        } else {
                                            childViewHolder.onItemInvisible()
                                        }
                                    } else {
                                        childViewHolder.onItemInvisible()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs only when scrolling stops and uses completely visible positions; the
                    // loop goes in layout order and breaks after the first PlayerCardHolder that
                    // can play its float tips, so each idle plays at most one.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mLayoutManger?.let { layoutManager ->
                            val firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()

                            val childCount = layoutManager.childCount
                            if (childCount > 0) {
                                for (i in 0 until childCount) {
                                    val recyclerViewChild = layoutManager.getChildAt(i)
                                    // The assertion holds because the index stays within the
                                    // layout manager's child count.
                                    val childViewHolder = recyclerView.getChildViewHolder(recyclerViewChild!!)
                                    if (childViewHolder != null) {
                                        val pos = childViewHolder.adapterPosition
                                        if (firstVisiblePos <= pos && pos <= lastVisiblePos) {
                                            if (childViewHolder is PlayerCardHolder && childViewHolder.canPlayFloatTips()) {
                                                childViewHolder.playFloatTips()
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Offsets are dp converted by screen density; at density 3.0 each item gets
                    // 42px above and 48px on each side, the first item included.
                    val top = (14f * view.resources.displayMetrics.density).roundToInt()
                    outRect.top = top
                    val hPadding = (16f * view.resources.displayMetrics.density).roundToInt()
                    outRect.left = hPadding
                    outRect.right = hPadding
                }
            })
        }
        // Placeholder cards are seeded only when the adapter has no data, so a later refresh
        // result replaces them through setNewData.
        mAdapter!!.run {
            if (this.getData() != null) {
                if (this.getData().isEmpty() ?: true) {
                    setNewData(true,true,getEmptyData())
                }
            } else {
                setNewData(true,true,getEmptyData())
            }
        }
    }

    /**
     * Builds four cards (0..3), each holding five default media entries (0..4), with every other
     * field left at its default.
     */
    private fun getEmptyData(): List<PlayerUserCard> = arrayListOf<PlayerUserCard>().apply {
        for (i in 0..3) {
            val card = PlayerUserCard()
            for (j in 0..4) {
                card.album.add(PlayerCommonMedia())
            }
            add(card)
        }
    }


    override fun onPause() {
        super.onPause()
        // Items are paused when the fragment pauses, separately from the stop done on visibility
        // loss.
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.let {
            LzMultipleItemAdapter.pauseItems(it)
        }
    }

    /**
     * 同类型的卡片刷新请求，按需更新性别后重新拉取列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCardRefreshEvent(event: PlayCardRefreshEvent) {
        // Events for other types are ignored entirely.
        if (event.typeId == mType) {
            // Any gender of -1 or above replaces mGender as-is, without the 1→0 and 2→1 mapping
            // used in onMounted; lower values keep the current gender, and the list is
            // re-requested in both cases.
            if (event.gender >= -1) {
                mGender = event.gender
            }
            getViewModel()?.run {
                refreshPlayerCardList(mType, getPlayListGender())
            }
        }
    }


    /**
     * 页面刷新与加载更多卡片数据结果
     */
    private fun onCardListChanged(it: CardListResult?) {
        val isEnd = it?.isEnd
        val isRefresh = it?.isRefresh
        val list = it?.list
        // A result missing isEnd, isRefresh or list is dropped without changing the adapter.
        if (isEnd != null && isRefresh != null && list != null && mAdapter != null) {
            if (isRefresh) {
                // Playback and banner state are cleared before the data is replaced, so nothing
                // keeps running for cards that are about to be removed.
                mPlayerCardProvider?.stop()
                mPPBannerProvider?.reset()

                mAdapter?.run {
                    setNewData(list)
                    // Load-more stays enabled only while isEnd is false; the appended branch below
                    // updates this flag before adding its page.
                    setEnableLoadMore(!isEnd)
                    setLoadMoreEnable()
                }

            } else {
                mAdapter?.run {
                    setEnableLoadMore(!isEnd)
                    addData(list)
                    setLoadMoreEnable()
                }

            }
        }
    }

    /**
     * 设置是否可见
     */
    private fun onFragmentEnter(enter: Boolean) {
        // Only holders attached to the RecyclerView at this moment are notified; detached or
        // recycled holders miss the change.
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.run {
            if (this.childCount > 0) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val childViewHolder = getChildViewHolder(child)
                    if (childViewHolder != null && childViewHolder is DevViewHolder<*>) {
                        (childViewHolder as DevViewHolder<*>).onPageVisibleChanged(enter)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onMounted, so refresh events stop
        // reaching a fragment whose view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
