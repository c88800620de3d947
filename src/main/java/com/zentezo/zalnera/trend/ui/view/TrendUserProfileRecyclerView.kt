/*
 * Shows a user's trends in a two-column staggered grid and sends two-stage exposure reports for
 * the cards that are on screen. Each visibility callback reports a normal exposure right away,
 * then starts a roughly three-second timer. When the timer completes, a browsing exposure goes out
 * for cards that are still visible. Two collections are shared between the reporting methods: a
 * map holding each trend's last exposure type and a set of ids that already have a browsing
 * exposure. Together they make sure each trend goes normal then browsing at most once per
 * attachment. Scrolling, hiding or detaching the view cancels the pending timer, and detaching
 * also clears both collections.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSayHiViewModel
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileActivitiesProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileAudioAndImageProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileAudioProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileForwardProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileImageAndTextProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfilePureTextProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileShareLiveProvider
import com.zentezo.zalnera.trend.ui.provider.TrendUserProfileVideoProvider
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Trend User Profile RecyclerView
 * 使用 LzMultipleItemAdapter 管理不同类型的动态Item
 * 可见Item先报正常曝光，持续可见到延迟结束后再报浏览曝光
 */
class TrendUserProfileRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returned by the getAdapter override, so callers get the concrete multi-type adapter without
     * casting.
     */
    private var adapter: LzMultipleItemAdapter<TrendInfo>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Set through setOnLoadMoreListener; while it is null, load-more events from the adapter do
     * nothing.
     */
    private var loadMoreCallback: (() -> Unit)? = null
    /**
     * Holds the single pending browsing-exposure timer; every path that starts or cancels a timer
     * goes through this field.
     */
    private var visibilityDisposable: Disposable? = null
    /**
     * Filled in asynchronously by PPVMOwnsProviders; until then the app event for another user's
     * trend is skipped.
     */
    private var sayHiViewModel: TrendSayHiViewModel? = null

    //已报过浏览曝光的trendId集合，防止重复上报
    private val exposedTrendIds = mutableSetOf<Long>()

    //记录trendId的上次报的曝光类型：1=正常曝光，2=浏览曝光
    //用于判断是否需要报浏览曝光
    private val trendExposureTypes = mutableMapOf<Long, Int>()

    init {
        initView()
    }

    private fun initView() {
        // 初始化Adapter，注册所有Provider
        adapter = LzMultipleItemAdapter<TrendInfo>(this,
            TrendUserProfilePureTextProvider(),
            TrendUserProfileImageAndTextProvider(),
            TrendUserProfileVideoProvider(),
            TrendUserProfileAudioProvider(),
            TrendUserProfileAudioAndImageProvider(),
            TrendUserProfileForwardProvider(),
            TrendUserProfileShareLiveProvider(),
            TrendUserProfileActivitiesProvider()
        ).apply {
            // Load-more is wired to the adapter here, but the actual work is delegated to
            // loadMoreCallback.
            setLoadMoreView(TrendLoadMoreView())
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                loadMoreCallback?.invoke()
            }, this@TrendUserProfileRecyclerView)
        }

        setAdapter(adapter)

        // 初始化布局管理器
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        setLayoutManager(layoutManager)

        // 添加左右间距
        if (itemDecorationCount <= 0) {
            // The decoration is added only when none is present yet, so the gutters never stack.
            addItemDecoration(SpacingItemDecoration())
        }

        // 添加Item可见性监听器
        adapter?.let {
            onRecyclerViewItemVisible(it, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(
                    visibleItems: List<ItemVisibleBean>,
                    invisibleItems: List<ItemVisibleBean>
                ) {
                    // Only visible items are used; invisible ones need no action because the timer
                    // rechecks visibility itself.
                    handleVisibleItems(visibleItems)
                }

                override fun onState(state: Int) {
                    super.onState(state)
                    // Any drag or fling cancels the pending browsing exposure, so cards that only
                    // flash past never reach type 2; a later handleVisibleItems call starts a
                    // fresh timer.
                    if (state != RecyclerView.SCROLL_STATE_IDLE) {
                        visibilityDisposable?.dispose()
                    }
                }
            })
        }

        //获取表白ViewModel
        PPVMOwnsProviders.of(this@TrendUserProfileRecyclerView, TrendSayHiViewModel::class.java) {
            sayHiViewModel = it
        }
    }

    /**
     * 处理可见Item列表：立即报正常曝光，并在延迟结束后对仍可见的Item报浏览曝光
     *
     * @param visibleItems 当前可见的Item列表
     */
    private fun handleVisibleItems(visibleItems: List<ItemVisibleBean>) {
        //立即处理新的可见items：未报过浏览曝光的，报正常曝光
        visibleItems.forEach { bean ->
            val data = bean.holder?.data as? TrendInfo ?: return@forEach
            // Ids in exposedTrendIds have already completed both stages and are skipped entirely.
            if (!exposedTrendIds.contains(data.trendId)) {
                // A card is reported only when its item view is actually visible, not merely
                // bound.
                if (bean.holder?.itemView?.isVisible() == true) {
                    reportExposure(data, bean.position, EXPOSURE_TYPE_NORMAL)
                }
            }
        }

        //取消之前的延迟Flowable订阅
        visibilityDisposable?.dispose()

        //启动新的Flowable，发射结束后对仍可见的Item报浏览曝光
        visibilityDisposable =
            Flowable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // intervalRange(0, 3, 1, 1, SECONDS) emits at 1s, 2s and 3s and then
                    // completes. A card seen at t=0 with no scroll or hide therefore gets its
                    // browsing exposure at about t=3s, on the main thread because of observeOn.
                    // The visibleItems list captured when the timer started is the one passed
                    // here.
                    reportDelayedVisibleItems(visibleItems, this@TrendUserProfileRecyclerView)
                }
                .subscribe()
    }

    /**
     * 上报曝光埋点，正常曝光且非本人动态时额外上报事件
     *
     * @param data 卡片数据
     * @param position 在列表中的位置
     * @param exposureType 曝光类型：1=正常曝光，2=浏览曝光
     */
    private fun reportExposure(data: TrendInfo, position: Int, exposureType: Int) {
        // Trace for one trend: NORMAL first records 1 and reports; a later BOWSING sees 1, records
        // 2, reports and marks the id exposed. A BOWSING with no prior NORMAL matches neither
        // branch below and sends nothing.
        if (trendExposureTypes.containsKey(data.trendId)) {
            val lastExposureType = trendExposureTypes[data.trendId] ?: 0
            // Getting the same type twice sends nothing. Only a repeated BOWSING adds the id to
            // exposedTrendIds, so after a second NORMAL the id is still reported as BOWSING later,
            // because the delayed pass checks exposedTrendIds before calling this.
            if (lastExposureType == exposureType) {
                // 状态没变化，跳过上报
                if (exposureType == EXPOSURE_TYPE_BOWSING) exposedTrendIds.add(data.trendId)
                return
            }
        }
        //首次报正常曝光 或 上次是正常曝光且本次是浏览曝光
        if (!trendExposureTypes.containsKey(data.trendId) && exposureType == EXPOSURE_TYPE_NORMAL ||
            (trendExposureTypes[data.trendId] ?: 0) == EXPOSURE_TYPE_NORMAL && exposureType == EXPOSURE_TYPE_BOWSING
        ) {

            //记录这次的曝光类型
            trendExposureTypes[data.trendId] = exposureType
            // 上报埋点,曝光类型为tag
            TrendBuriedReportUtil.reportTrendItemTrigger(
                2,
                data.author?.userId ?: 0,
                data.topicList?.getOrNull(0)?.name,
                data.type,
                data.trendId,
                position,
                data.ppUserStatus?.statusCode ?: 0,
                exposureType,
                data.hasAtUser
            )

            // 将trendId添加到已曝光集合
            if (exposureType == EXPOSURE_TYPE_BOWSING) exposedTrendIds.add(data.trendId)

            // The payload for the spider event carries the id and the converted moment type, both
            // as strings.
            val exposureMap = mapOf(
                "momentId" to data.trendId.toString(),
                "momentType" to TrendInfo.convert(data.type).toString()
            )
            //埋点
            if ((trendExposureTypes[data.trendId] ?: 0) == EXPOSURE_TYPE_NORMAL) {
                // Events for the viewer's own trends are suppressed; this block runs only on the
                // NORMAL stage, because by the BOWSING stage the map already holds 2.
                if (data.author?.userId != LoginUserInfoUtil.getUserId()) {
                    // Any exception from the spider report is swallowed, so the app event on the
                    // next lines is still requested.
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_OTHER_MOMENT_EXPOSURE", JSONObject(exposureMap), false)
                    }
                    //上报App事件
                    sayHiViewModel?.requestUserAppEventReport(
                        11,
                        mutableMapOf(
                            Pair("trendId", data.trendId.toString())
                        )
                    )
                }
            }
        }
    }

    /**
     * Both overrides narrow the return type to the concrete classes assigned in initView.
     */
    override fun getAdapter(): LzMultipleItemAdapter<TrendInfo>? {
        return adapter
    }

    override fun getLayoutManager(): StaggeredGridLayoutManager? {
        return layoutManager
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After reattaching, the same trends start over from a normal exposure because both
        // collections are cleared here.
        visibilityDisposable?.dispose()
        //清空所有已曝光状态
        exposedTrendIds.clear()
        trendExposureTypes.clear()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This runs for visibility changes of this view or any ancestor. It only cancels the timer
        // and keeps the exposure history, unlike onDetachedFromWindow.
        if (visibility != View.VISIBLE) {
            visibilityDisposable?.dispose()
        }
    }

    /**
     * 设置加载更多监听器
     */
    fun setOnLoadMoreListener(listener: () -> Unit) {
        // Replacing the callback takes effect on the next load-more, because the adapter listener
        // reads the field each time it fires.
        loadMoreCallback = listener
    }

    /**
     * 双列间距装饰器
     */
    private inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // 获取布局参数
            val lp = view.layoutParams
            // Other layout params get only the bottom gap, because super leaves the side offsets
            // at zero.
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                // 左列
                if (lp.spanIndex % 2 == 0) {
                    // Even span index means the left column; the two columns each give 6dp, which
                    // makes a 12dp gutter in the middle and no space at the outer edges.
                    outRect.left = 0
                    outRect.right = 6.getDp()
                }
                // 右列
                else {
                    outRect.left = 6.getDp()
                    outRect.right = 0
                }
            }
            outRect.top = 0
            // Every card gets 12dp below it, so vertical spacing matches the middle gutter.
            outRect.bottom = 12.getDp()
        }
    }

    /**
     * The constants are the exposure-type tags sent with reportTrendItemTrigger and stored in
     * trendExposureTypes.
     */
    companion object {
        //正常曝光类型
        private const val EXPOSURE_TYPE_NORMAL = 1

        //浏览曝光类型
        private const val EXPOSURE_TYPE_BOWSING = 2

        /**
         * 延迟结束后，对仍可见且未报过浏览曝光的Item报浏览曝光（type=2）
         *
         * @param visibleItems 当前可见的Item列表（由ItemVisibleListener提供）
         */
        private fun reportDelayedVisibleItems(
            visibleItems: List<ItemVisibleBean>,
            recyclerView: TrendUserProfileRecyclerView
        ) {
            //再次检查当前可见的items，如果在这段时间内还是可见的，就报浏览曝光
            visibleItems.forEach { bean ->
                val data = bean.holder?.data as? TrendInfo ?: return@forEach
                // 只对未报过浏览曝光的Item报告浏览曝光
                if (!recyclerView.exposedTrendIds.contains(data.trendId)) {
                    // The holder's data and view visibility are read again when the timer
                    // completes, so a card hidden during the delay gets no browsing exposure.
                    if (bean.holder?.itemView?.isVisible() == true) {
                        // Being in the companion object, this code can reach the private
                        // reportExposure and exposedTrendIds through the passed view.
                        recyclerView.reportExposure(data, bean.position, EXPOSURE_TYPE_BOWSING)
                    }
                }
            }
        }
    }


}
