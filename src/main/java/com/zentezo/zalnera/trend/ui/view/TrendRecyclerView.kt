/*
 * A vertical RecyclerView for trend feeds that builds its own multi-type adapter, draws separators
 * between trend cards, tracks item exposure and keeps follow state in sync. initRecyclerView has
 * to run before the list is usable: it fetches the say-hi view model and sets the layout, adapter,
 * decoration and visibility listener. Each visible, not-yet-flagged item is reported as type 1. If
 * it is still visible when a three-second main-thread timer completes, it is reported again as
 * type 2, with mExposedMap and mExposedFlagSet recording what was sent. Scrolling, hiding or
 * detaching cancels that timer. The view registers with EventBus on creation and updates author
 * relations on FollowEvent.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.datastore.TrendDataStoreServiceProvider
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSayHiViewModel
import com.zentezo.zalnera.trend.ui.provider.TrendingForwardProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingMusicProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingPhotosProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingShareLiveProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingTextProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingTopFoldProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVideoProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoicePhotoProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoicePhotosProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoiceProvider
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrendRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Guards initRecyclerView so that a second call does nothing.
     */
    private var initialized = false
    /**
     * Read by the adapter's load-more callback at call time, so it can be set before or after
     * initRecyclerView.
     */
    private var onLoadMoreListener: (() -> Unit)? = null
    /**
     * Invoked only right after a trend's first, type 1, exposure report.
     */
    private var onItemExposureListener: ((position: Int, info: TrendInfo) -> Unit)? = null
    /**
     * Filled in initAdapter and null until initRecyclerView runs, so getAdapter returns null
     * before that.
     */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    private var sayHiViewModel: TrendSayHiViewModel? = null
    /**
     * Public; holds the banner provider built in initAdapter and stays null until initRecyclerView
     * runs.
     */
    var mPPBannerProvider: PPBannerProvider? = null

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * item 曝光上报记录：trendId -> 已上报的曝光类型
     */
    val mExposedMap = HashMap<Long, Int>()

    /**
     * item 是否曝光过
     */
    val mExposedFlagSet = HashSet<Long>()
    /**
     * Page code copied in initAdapter and passed to reports and providers; values 2 and 4 select
     * special cases below.
     */
    private var pageCode = 0

    /**
     * Pending three-second timer for the delayed exposure pass. Each new visible batch replaces
     * it, and scrolling, hiding or detaching disposes it.
     */
    private var visibleItemsDisposable: Disposable? = null

    /**
     * Sends at most two reports per trend: type 1 when first seen, then type 2 only if type 1 is
     * recorded. Example for trend 7: (7,1) stores 7→1, reports and fires the listener; a later
     * (7,2) stores 7→2, reports and flags 7. A type 2 call with no stored entry does nothing. A
     * repeated (7,1) only adds 7 to the flagged set, which makes both callers skip it afterwards.
     */
    private fun reportExposure(data: TrendInfo, position: Int, type: Int) {
        // The same type as the one already recorded means there is nothing new to send, so the
        // trend is just marked as exposed.
        if (mExposedMap.containsKey(data.trendId) && mExposedMap[data.trendId] == type) {
            mExposedFlagSet.add(data.trendId)
            return
        }
        // && binds tighter than ||, so this reads as (unseen trend and type 1) or (recorded 1 and
        // type 2).
        if (!mExposedMap.containsKey(data.trendId) && type == 1 || (mExposedMap[data.trendId] == 1 && type == 2)) {
            mExposedMap[data.trendId] = type
            TrendBuriedReportUtil.reportTrendItemTrigger(
                pageCode,
                data.author?.userId ?: 0L,
                data.topicList?.getOrNull(0)?.name,
                data.type,
                data.trendId,
                position,
                data.ppUserStatus?.statusCode ?: 0,
                type,
                data.hasAtUser
            )
            // Only the delayed second report closes a trend for later exposure passes.
            if (type == 2) {
                mExposedFlagSet.add(data.trendId)
            }
            // True only right after a type 1 report, since the map was just set to the incoming
            // type.
            val isPresent = (mExposedMap[data.trendId] ?: 0) == 1
            if (isPresent) {
                onItemExposureListener?.invoke(position, data)
                val author = data.author
                // On page 2 the user-app event is skipped for the logged-in user's own trends; a
                // trend with no author still sends it.
                if (pageCode != 2 || author == null || author.userId != LoginUserInfoUtil.getUserId()) {
                    sayHiViewModel?.requestUserAppEventReport(
                        11,
                        mutableMapOf("trendId" to data.trendId.toString())
                    )
                }
            }
        }
    }


    /**
     * Records pageCode and creates one provider per trend card type, plus the top-fold and banner
     * providers. It then wraps them in the adapter with load-more enabled. Every trend card
     * provider gets the same operation click listener and page code.
     */
    private fun initAdapter(pageCode: Int, onOperationClickListener: BaseTrendItemView.OnOperationClickListener): LzMultipleItemAdapter<ItemBean> {
        this.pageCode = pageCode
        val topProvider = TrendingTopFoldProvider()
        val imageAndTextProvider = TrendingPhotosProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val forwardProvider = TrendingForwardProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val videoProvider = TrendingVideoProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val voicePhotoProvider = TrendingVoicePhotoProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val voicePhotosProvider = TrendingVoicePhotosProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val voiceProvider = TrendingVoiceProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val textProvider = TrendingTextProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        val musicProvider = TrendingMusicProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
            // Play taps hand the card's music bean to the music module; nothing happens when the
            // trend has no music bean.
            it.onMusicPlayBtnClickListener = { info ->
                info.musicBean?.let { musicBean ->
                    ModuleServiceUtil.MusicService.musicModuleService.pauseAndPlay(musicBean)
                }
            }
        }
        val liveProvider = TrendingShareLiveProvider {
            it.onMoreItemClickListener = onOperationClickListener
            it.pageCode = pageCode
        }
        // The instance is kept in mPPBannerProvider as well as being placed in the provider list.
        val bannerProvider = PPBannerProvider(
            PPBannerProvider.BannerConfig.get(
                16f.dp,
                16f.dp,
                0,
                0
            ).setPage(PPBannerProvider.PAGE_FOLLOW)
        ).also { mPPBannerProvider = it }

        val providers = arrayOf<ItemProvider<*, *>>(
            topProvider,
            imageAndTextProvider,
            forwardProvider,
            videoProvider,
            voicePhotoProvider,
            voicePhotosProvider,
            voiceProvider,
            textProvider,
            musicProvider,
            liveProvider,
            bannerProvider
        )

        // The load-more lambda reads onLoadMoreListener when it fires, so a listener set later
        // still works. The adapter field is filled before the adapter is returned to setAdapter.
        return providers.run { LzMultipleItemAdapter<ItemBean>(this@TrendRecyclerView, *this) }.also {
            adapter = it
            it.setEnableLoadMore(true)
            it.setLoadMoreView(TrendLoadMoreView())
            it.setOnLoadMoreListener({ onLoadMoreListener?.invoke() }, this@TrendRecyclerView)
        }
    }

    /**
     * The first pass reports type 1 for each shown item not yet flagged, then restarts the delay
     * timer for the whole batch.
     */
    private fun reportVisibleItems(visibleItems: List<ItemVisibleBean>) {
        visibleItems.forEach { itemVisibleBean ->
            val info = itemVisibleBean.holder?.data as? TrendInfo
            if (info != null && !mExposedFlagSet.contains(info.trendId)) {
                val itemView = itemVisibleBean.holder?.itemView
                if (itemView != null && itemView.isVisible()) {
                    reportExposure(info, itemVisibleBean.position, 1)
                    // On page 4, a pinned trend seen here is saved as folded in the data store.
                    if (info.isTop && pageCode == 4) {
                        //置顶动态在该页面曝光时写入缓存
                        TrendDataStoreServiceProvider.get().addFoldedTrendId(info.trendId)
                    }
                }
            }
        }
        // Cancelling the old timer leaves only the latest batch with a delayed pass.
        // intervalRange(0, 3, 1, 1, SECONDS) emits three values, the first after 1s and then one
        // per second, so completion and the type 2 pass come about 3s later.
        visibleItemsDisposable?.dispose()
        // 计时结束后对仍然可见的 item 再上报一次曝光
        visibleItemsDisposable = Flowable.intervalRange(
            0, 3, 1, 1, TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Items are checked again here because they may have been flagged or hidden in the
                // meantime.
                reportVisibleItemsDelayed(visibleItems)
            }
            .subscribe()
    }

    /**
     * Type 2 pass over the same batch, with the same flag and visibility checks as the first pass.
     */
    private fun reportVisibleItemsDelayed(visibleItems: List<ItemVisibleBean>) {
        visibleItems.forEach { itemVisibleBean ->
            val info = itemVisibleBean.holder?.data as? TrendInfo
            if (info != null && !mExposedFlagSet.contains(info.trendId)) {
                val itemView = itemVisibleBean.holder?.itemView
                if (itemView != null && itemView.isVisible()) {
                    reportExposure(info, itemVisibleBean.position, 2)
                }
            }
        }
    }

    /**
     * Returns the typed field rather than RecyclerView's own adapter, so callers get
     * LzMultipleItemAdapter without casting.
     */
    override fun getAdapter(): LzMultipleItemAdapter<ItemBean>? {
        return adapter
    }

    fun setOnItemExposureListener(l: (Int, TrendInfo) -> Unit) {
        onItemExposureListener = l
    }

    fun setOnLoadMoreListener(l: () -> Unit) {
        onLoadMoreListener = l
    }


    /**
     * Runs once per view; later calls return at once, even with a different pageCode or listener.
     */
    fun initRecyclerView(
        pageCode: Int,
        onOperationClickListener: BaseTrendItemView.OnOperationClickListener
    ) {
        if (initialized) return

        initialized = true

        // sayHiViewModel stays null until this callback runs, and reportExposure skips the
        // user-app report while it is null.
        PPVMOwnsProviders.of(this, TrendSayHiViewModel::class.java) {
            sayHiViewModel = it
        }

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // initAdapter also fills the adapter field that the visibility hookup below reads, so it
        // has to run before that block.
        setAdapter(initAdapter(pageCode,onOperationClickListener))

        // Gives every item a 12dp top gap and draws a 1dp line inside that gap under each trend
        // card.
        addItemDecoration(object : ItemDecoration() {
            private val dp16 = 16.dp
            private val rect = Rect()
            private val paint = Paint().apply {
                color = getColor(R.color.nb_black_3)
                isAntiAlias = true
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                // Applied to all items, including banners and the first item.
                outRect.top = 12f.dp
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // Null for the last child, which still gets a line.
                    val nextChild = if (i + 1 < parent.childCount) parent.getChildAt(i + 1) else null
                    val id = child.id
                    // Only trend card roots, matched by view id, get a separator; any other id
                    // gets no line.
                    if (id == R.id.view_image_and_text
                        || id == R.id.view_forward_trend
                        || id == R.id.view_video_trend
                        || id == R.id.view_voice_photo_trend
                        || id == R.id.view_voice_photos_trend
                        || id == R.id.view_voice_trend
                        || id == R.id.trendTextItemView
                        || id == R.id.trendMusicItemView
                        || id == R.id.trendShareLiveItemView
                    ) {
                        // 下一项是 banner 时不画分割线
                        if (nextChild == null || nextChild.id != R.id.bannerview) {
                            // 6dp below the card is the middle of the next item's 12dp top offset.
                            // The line spans the parent width minus 16dp on each side.
                            val top = child.bottom + 6.dp
                            rect.set(parent.left + dp16, top, parent.right - dp16, top + 1f.dp)
                            c.drawRect(rect, paint)
                        }
                    }
                }
            }
        })

        // Non-null here because initAdapter has just set it.
        adapter?.let {
            onRecyclerViewItemVisible(
                it,
                object : IRecyclerViewItemVisibleListener {
                    override fun onItemVisible(
                        visibleItems: List<ItemVisibleBean>,
                        invisibleItems: List<ItemVisibleBean>
                    ) {
                        // invisibleItems are ignored, so exposure is driven only by items that are
                        // in view.
                        reportVisibleItems(visibleItems)
                    }

                    override fun onState(newState: Int) {
                        super.onState(newState)
                        // Any drag or fling cancels the pending type 2 pass, so it only fires
                        // after the list rests for the full delay.
                        if (newState != SCROLL_STATE_IDLE) {
                            visibleItemsDisposable?.dispose()
                        }
                    }
                })
        }
    }

    /**
     * Balances the register call in init and stops the pending timer so it cannot report from a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        visibleItemsDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Runs on the main thread, where the adapter data is read and refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // A null value ends handling with no change.
        val relation = event.value as Int? ?: return
        var needUpdate = false
        adapter?.data?.forEach {
            (it as? TrendInfo)?.let { info ->
                if (event.userId == info.author?.userId && event.follow != info.isFollowUser()) {
                    info.userRelation = relation
                    needUpdate = true
                }
            }
        }
        // One full refresh after the loop, however many trends changed.
        if (needUpdate) {
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Covers this view or any ancestor turning INVISIBLE or GONE, which cancels the delayed pass.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            visibleItemsDisposable?.dispose()
        }
    }

    companion object
}
