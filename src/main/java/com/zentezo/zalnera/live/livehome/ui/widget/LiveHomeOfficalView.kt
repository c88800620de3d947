/*
 * Hosts a looping Banner of official recommendation cards inside a rounded gradient container and
 * reports card exposures. The init block inflates the layout, styles the container and configures
 * the Banner, which includes hooking a scroll listener onto the RecyclerView inside the Banner's
 * ViewPager2. Each time scrolling settles, every visible LiveHomeOfficalHolder is passed to
 * exposeLive. exposeLive uses exposedLiveIds so that each liveId is reported at most once for the
 * life of this view. On attach to a window, the holders in the visible range, widened by one
 * position on each side, are told they were attached.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficialCardInfo
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.provider.LiveHomeOfficalAdapter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveHomeOfficalHolder
import com.zalnera.base.ext.dp
import com.zalnera.common.banner.Banner
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeOfficalLayoutBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveHomeOfficalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var vb: LiveViewHomeOfficalLayoutBinding
    private var adapter: LiveHomeOfficalAdapter? = null
    /**
     * Stores the last scroll state that the listener received.
     */
    private var scrollState: Int = 0
    private val cardHeight = 130.dp
    /**
     * Number of extra positions notified on each side of the visible range in onAttachedToWindow.
     */
    private val preloadOffset = 1

    /**
     * tabId and source are both sent with every exposure report.
     */
    private var tabId = ""
    private var source = ""

    // 防止重复埋点
    private val exposedLiveIds = hashSetOf<Long>()

    private val mLiveOfficalDatas: List<LiveHomeOfficialCardInfo> by lazy {
        mutableListOf<LiveHomeOfficialCardInfo>()
    }

    private var banner: Banner<LiveHomeOfficialCardInfo, LiveHomeOfficalAdapter>? = null

    init {
        // Attaches the layout to this view. The container then gets a corner radius of 12 and a
        // top-to-bottom gradient between two color resources.
        vb = LiveViewHomeOfficalLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        ShapeUtils.of(0)
            .cornerRadius(12.toFloat())
            .gradientColors(R.color.live_color_e1f2ff, R.color.live_color_e4ecf2)
            .gradientOrientation("TOP_BOTTOM")
            .into(vb.officalContainer)
        initBanner()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initBanner() {
        // Unchecked cast: the layout's viewPager view is treated as a Banner typed for official
        // cards and their adapter.
        banner = vb.viewPager as Banner<LiveHomeOfficialCardInfo, LiveHomeOfficalAdapter>
        // The lifecycle is bound only when the context is an AppCompatActivity. The scroll
        // duration 750 and the loop interval 4000 are passed to the Banner as given.
        banner?.let {
            (context as? AppCompatActivity)?.let { activity ->
                it.bindLifecycleOwner(activity)
            }
            it.setScrollDuration(750)
            it.setLoopInterval(4000)
            bindScrollListener()
        }
    }

    /**
     * Assumes ViewPager2 keeps its RecyclerView as child 0; if that child is not a RecyclerView,
     * no listener is added. Every call adds one more listener, and init already calls this once.
     */
    fun bindScrollListener() {
        banner?.let { banner ->
            // 获取 ViewPager2 内部的 RecyclerView
            val recyclerView = banner.viewPager2.getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 更新滚动状态
                        scrollState = newState

                        // 当滚动停止时，检查当前可见的项目
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                                // Runs only when scrolling reaches IDLE, so pages passed during a
                                // fling are not reported. The range includes both ends, and
                                // holders of other types are skipped.
                                for (position in firstVisiblePosition..lastVisiblePosition) {
                                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                                    (viewHolder as? LiveHomeOfficalHolder)?.let { holder ->
                                        exposeLive(holder.getLiveId(), holder.getCardPosition(), holder.getCardName(), holder.getCardLabel())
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

    /**
     * Only the first call for a given liveId logs and reports. Later calls for that id do nothing,
     * even if the position or name differs. The id is recorded before the report is sent.
     */
    fun exposeLive(liveId: Long, position: Int, name: String, label: String) {
        if (!exposedLiveIds.contains(liveId)) {
            Logz.tag("LiveHomeOfficalView").d("expose liveId = $liveId ,position =$position name $name  tabId = $tabId ")
            exposedLiveIds.add(liveId)

            LiveHomeCobuber.reportElementExposure(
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
     * Does nothing unless the ViewPager2's RecyclerView already has an adapter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (vb.viewPager.viewPager2.getChildAt(0) as? RecyclerView)?.adapter?.let { adapter ->
            val recyclerView = vb.viewPager.viewPager2.getChildAt(0) as? RecyclerView
                ?: return
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val firstPosition =
                    layoutManager.findFirstVisibleItemPosition().minus(preloadOffset).coerceAtLeast(0)
                // Example: with positions 2..3 visible and 6 items, positions 1..4 are notified.
                // With 0..0 visible and 1 item, the range is clamped to 0..0.
                val lastPosition = layoutManager.findLastVisibleItemPosition().plus(preloadOffset)
                    .coerceAtMost(adapter.itemCount - 1)
                // Skips an empty range. For example, an itemCount of 0 clamps lastPosition to -1.
                if (firstPosition < 0 || lastPosition < firstPosition) return@let
                for (position in firstPosition..lastPosition) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    (viewHolder as? LiveHomeOfficalHolder)?.onViewAttachToWindow()
                }
            }
        }
    }

    private companion object {
        val MARGIN = 16.dp
        val LEFT_MARGIN = 16.dp
    }
}
