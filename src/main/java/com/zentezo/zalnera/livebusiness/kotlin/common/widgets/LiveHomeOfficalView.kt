/*
 * A ConstraintLayout that shows official recommendation cards in an auto-turning Banner and
 * reports each live card's exposure at most once. The init block inflates the binding, paints a
 * rounded gradient background and sets up the banner, attaching a scroll listener to the
 * RecyclerView inside the banner's ViewPager2. Each time scrolling settles, the visible holders
 * are passed to exposeLive, which logs an event only for liveIds not yet in exposedLiveIds.
 * setTabName should run before cards are shown so that tabId and source go into the reports.
 * setOfficalCards builds a new adapter and starts turning, and onAttachedToWindow asks the holders
 * around the visible range to play their animation.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveHomeOfficalAdapter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveHomeOfficalHolder
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.dpToPx
import com.zalnera.common.banner.Banner
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeOfficalLayoutBinding
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 直播首页轮播Banner封装
 */
class LiveHomeOfficalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Both margins are subtracted from the screen width to size each card; with 48 px margins
         * on a 1080 px screen, cards are 984 px wide.
         */
        private val marginStart = 16.dpToPx()
        private val marginEnd = 16.dpToPx()
    }

    private val itemHeight = dp2px(130)

    /**
     * 预加载的范围
     */
    private val preloadOffset = 1

    // 当前的滚动状态
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Assigned in init before initBanner reads vb.viewPager, so every later access finds it set.
     */
    private lateinit var vb: LiveViewHomeOfficalLayoutBinding

    /**
     * Stays null until setOfficalCards runs; onAttachedToWindow returns early while it is null.
     */
    private var adapter: LiveHomeOfficalAdapter? = null

    /**
     * 轮播控件
     */
    private var banner: Banner<LiveHomeOfficalCardInfo, LiveHomeOfficalAdapter>? = null

    /**
     * Empty until setTabName is called; it goes into every exposure log line and report.
     */
    private var tabId: String = ""

    /**
     * Holds the tab name from setTabName and is sent as the source of each exposure report.
     */
    private var source: String = ""

    /**
     * 记录已经曝光的lvieId
     */
    private var exposedLiveIds = HashSet<Long>()

    private val mLiveOfficalDatas: List<LiveHomeOfficalCardInfo> by lazy {
        ArrayList<LiveHomeOfficalCardInfo>()
    }

    init {
        // Passing true attaches the inflated layout directly to this view.
        vb = LiveViewHomeOfficalLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        ShapeUtils.of(0)
            .cornerRadius(12f)
            .gradient(R.color.live_color_e1f2ff, R.color.live_color_e4ecf2)
            .gradientOrientation("TOP_BOTTOM").into(vb.officalContainer)
        // Must follow the inflation, because initBanner casts vb.viewPager.
        initBanner()
    }

    private fun initBanner() {
        // The generic types must match the adapter that setOfficalCards later hands to setAdapter.
        banner = vb.viewPager as Banner<LiveHomeOfficalCardInfo, LiveHomeOfficalAdapter>
        banner?.apply {
            (this@LiveHomeOfficalView.context as? AppCompatActivity)?.let {
                // Only an AppCompatActivity context gives the banner a lifecycle; any other
                // context leaves it unset.
                setLifecycleRegistry(it)
            }
            setScrollDuration(750)
            setAutoTurningTime(4000L)
            // Each call adds another listener; duplicate exposures are still dropped by
            // exposedLiveIds.
            addScrollListener()
        }
    }

    /**
     * 给Banner 轮播组件，添加RecyclerView 的滑动监听
     */
    fun addScrollListener() {
        // The first child of ViewPager2 is its inner RecyclerView; if it is absent or of another
        // type, no listener is added.
        banner?.viewPager2?.getChildAt(0)?.let { view ->
            // 轮播控件使用RecyclerView 实现，所以添加一个 OnScrollListener 监听RecyclerView的滚动状态
            if (view is RecyclerView) {
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        scrollState = newState

                        // 更新曝光埋点
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Only a LinearLayoutManager is handled; any other manager reports
                            // nothing.
                            when (val layoutManager = recyclerView.layoutManager) {
                                is LinearLayoutManager -> {
                                    val firstVisibleItemPosition =
                                        layoutManager.findFirstVisibleItemPosition()
                                    val lastVisibleItemPosition =
                                        layoutManager.findLastVisibleItemPosition()
                                    // When nothing is visible, both positions are NO_POSITION
                                    // (-1), so the loop runs once for -1.
                                    for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                                        val view =
                                            recyclerView.findViewHolderForAdapterPosition(position)
                                        // Positions without a laid-out holder give null and are
                                        // skipped, as are holders of other types.
                                        if (view == null || view is LiveHomeOfficalHolder) {
                                            view?.let {
                                                // Settling again on a card already seen sends
                                                // nothing, because exposeLive checks the id first.
                                                exposeLive(
                                                    it.liveId,
                                                    it.cardPosition,
                                                    it.name,
                                                    it.label
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
        }
    }

    /** The tab the cards belong to: its id and name go with the exposure reports. */
    fun setTabName(tabId: String, tabName: String) {
        // Only later reports use the new values; liveIds already exposed are not sent again under
        // the new tab.
        this.tabId = tabId
        this.source = tabName
    }

    /** Shows the cards, each as wide as the view less its margins, and starts turning them. */
    fun setOfficalCards(cards: List<LiveHomeOfficalCardInfo>) {
        // This uses the screen width, not the view's own width.
        val itemWidth = resources.displayMetrics.widthPixels - marginStart - marginEnd
        // Each call builds a new adapter over a copy of the list, but exposedLiveIds is kept, so
        // cards reported earlier stay silent.
        adapter = LiveHomeOfficalAdapter(cards.toMutableList(), itemWidth).also { banner?.setAdapter(it) }
        start()
    }

    fun start() {
        banner?.start()
    }

    fun stop() {
        banner?.stop()
    }

    fun exposeLive(liveId: Long, position: Int, name: String, label: String) {
        // The liveId is recorded before the report is sent, so each id is reported once for the
        // life of this view.
        if (!exposedLiveIds.contains(liveId)) {
            Logz.tag("LiveHomeOfficalView")
                .d("expose liveId = $liveId" + " ,position =" + position + " name " + name + "  tabId = $tabId ")
            exposedLiveIds.add(liveId)
            // The liveId is sent as a string; tabId, card name, position, tab name and label fill
            // the variable slots, and the rest are constants.
            LiveHomeCobuber.logLiveHomeEventWithoutElementType(
                "进房玩",
                "home",
                liveId.toString(),
                tabId,
                name,
                position,
                "0",
                "0",
                "",
                source,
                "official_recommend",
                label
            )
        }

    }


    /**
     * On each attach, holders from one before the first visible position to one after the last get
     * playSvga called.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 预加载
        val adapter = this.adapter
            ?: return

        vb.viewPager.viewPager2.getChildAt(0)?.let {
            if (it is RecyclerView) {
                val layoutManager = it.layoutManager as? LinearLayoutManager ?: return

                val start = (layoutManager.findFirstVisibleItemPosition() - preloadOffset).coerceAtLeast(0)
                // For example, with items 2..2 visible and 5 items, positions 1..3 are checked; if
                // nothing is visible, both ends clamp to 0, and with no items the range is empty.
                val end = (layoutManager.findLastVisibleItemPosition() + preloadOffset).coerceAtMost(adapter.itemCount - 1)

                for (i in start..end) {
                    val view = it.findViewHolderForAdapterPosition(i)
                    // Holders that are not laid out return null and are skipped.
                    if (view == null || view is LiveHomeOfficalHolder) {
                        view?.playSvga()
                    }
                }
            }
        }
    }

}
