/*
 * Builds a record page whose vertical RecyclerView holds a single item: a tab-pager layout with a
 * tab strip, an achievement banner, a privacy-setting row and a ViewPager2 whose two pages are the
 * total-record and recent-record list views. The init block sets up the outer recycler and the
 * pager, and a layout-change listener keeps that single item stretched to the recycler's height.
 * Tab taps and pager page changes are kept in step: a tap on a new tab moves the pager, and the
 * pager's page callback selects the tab without notifying and then calls the tab-changed listener.
 * The page callback is unregistered on detach and registered again on attach.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.databinding.MinigameItemRecordTabPagerBinding
import com.zalnera.minigame.databinding.MinigameViewRecordPageBinding

class MiniGameRecordPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private class TabPagerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Serves exactly one item, and each onCreateViewHolder call returns the same tabPagerBinding
     * root. The stable id of 0 and the non-recyclable flag set on attach keep RecyclerView from
     * handing that shared view to another holder.
     */
    private inner class TabPagerItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long = position.toLong()
        override fun getItemCount(): Int = 1
        override fun getItemViewType(position: Int): Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            MethodTracer.i(44312)
            val itemView = tabPagerBinding.root.apply {
                // MATCH_PARENT is only a starting value; onBindViewHolder and the layout listener
                // replace the height with the recycler's measured height.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            val holder = TabPagerViewHolder(itemView)
            MethodTracer.o(44312)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            MethodTracer.i(44313)
            fitItemHeight(holder.itemView)
            MethodTracer.o(44313)
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            MethodTracer.i(44314)
            super.onViewAttachedToWindow(holder)
            // A holder marked non-recyclable is not put in the recycled pool, so the single shared
            // root view stays with its holder.
            holder.setIsRecyclable(false)
            MethodTracer.o(44314)
        }
    }

    /**
     * Wraps prebuilt page views. Because the view type equals the position, each position gets its
     * own holder around pages[position], and onBindViewHolder has nothing to bind.
     */
    private class MiniGameRecordPagerAdapter(
        private val pages: List<View>
    ) : RecyclerView.Adapter<MiniGameRecordPagerAdapter.PageViewHolder>() {

        class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int {
            MethodTracer.i(44307)
            val count = pages.size
            MethodTracer.o(44307)
            return count
        }

        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            MethodTracer.i(44308)
            // For example, viewType 1 yields recentRecordListView. A View can have only one
            // parent, so it is first detached from any previous one; adding a view that still has
            // a parent throws IllegalStateException.
            val view = pages[viewType]
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val holder = PageViewHolder(view)
            MethodTracer.o(44308)
            return holder
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            MethodTracer.i(44309)
            MethodTracer.o(44309)
        }
    }

    /**
     * Inflated with this view as the parent, so its root is attached here; the first access
     * happens in init.
     */
    private val binding: MinigameViewRecordPageBinding by lazy {
        MinigameViewRecordPageBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Inflated without a parent because its root becomes the adapter's single item. The four
     * accessors below read from it, so the first use of any of them inflates it.
     */
    private val tabPagerBinding: MinigameItemRecordTabPagerBinding by lazy {
        MinigameItemRecordTabPagerBinding.inflate(LayoutInflater.from(context))
    }

    val totalRecordListView: MiniGameTotalRecordListView by lazy {
        MiniGameTotalRecordListView(context)
    }

    val recentRecordListView: MiniGameRecentRecordListView by lazy {
        MiniGameRecentRecordListView(context)
    }
    val achievementBannerView: MiniGameAchievementBannerView
        get() {
            MethodTracer.i(44331)
            val banner = tabPagerBinding.vAchievementBanner
            MethodTracer.o(44331)
            return banner
        }

    val privacySettingLayout: View
        get() {
            MethodTracer.i(44332)
            val layout = tabPagerBinding.llPrivacySetting
            MethodTracer.o(44332)
            return layout
        }

    val tabView: MiniGameRecordTabView
        get() {
            MethodTracer.i(44330)
            val tab = tabPagerBinding.vRecordTab
            MethodTracer.o(44330)
            return tab
        }

    val viewPager: ViewPager2
        get() {
            MethodTracer.i(44335)
            val pager = tabPagerBinding.vpRecord
            MethodTracer.o(44335)
            return pager
        }
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var onTabChangedListener: ((Int) -> Unit)? = null

    init {
        // These parameters are replaced when the pager adapter creates each page holder.
        totalRecordListView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recentRecordListView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding.rvRecordPage.layoutManager = LinearLayoutManager(context)
        binding.rvRecordPage.adapter = TabPagerItemAdapter()
        binding.rvRecordPage.itemAnimator = null
        binding.rvRecordPage.overScrollMode = View.OVER_SCROLL_NEVER
        // Runs after the outer adapter is set; it builds the pages from the two lazy list views,
        // which are created at this point.
        setupViewPager()

        // The first bind can happen while the recycler's height is still 0, and fitItemHeight then
        // returns early. Re-fitting on every layout change covers that case and any later resize.
        binding.rvRecordPage.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            MethodTracer.i(44342)
            syncFirstItemHeight()
            MethodTracer.o(44342)
        }
    }

    /**
     * The pager moves without smooth scrolling. When it moves, onPageSelected selects the tab
     * again without notifying and still calls the tab-changed listener, whatever the notify flag
     * was.
     */
    fun selectTab(tab: Int, notify: Boolean) {
        MethodTracer.i(44337)
        tabView.selectTab(tab, notify)
        if (viewPager.currentItem != tab) {
            viewPager.setCurrentItem(tab, false)
        }
        MethodTracer.o(44337)
    }

    fun setOnTabChangedListener(listener: ((Int) -> Unit)?) {
        MethodTracer.i(44336)
        onTabChangedListener = listener
        // When the page differs, the tab listener moves the pager and the pager callback notifies,
        // calling selectTab with notify false; otherwise the tab listener notifies directly.
        tabView.setOnTabChangedListener { index ->
            MethodTracer.i(44323)
            if (viewPager.currentItem != index) {
                viewPager.setCurrentItem(index, false)
            } else {
                listener?.invoke(index)
            }
            MethodTracer.o(44323)
        }
        MethodTracer.o(44336)
    }

    /**
     * Page 0 is the total list and page 1 is the recent list. An offscreen limit of 1 keeps the
     * neighbouring page laid out, and with only two pages, both stay created.
     */
    private fun setupViewPager() {
        MethodTracer.i(44338)
        val pages = listOf(totalRecordListView, recentRecordListView)
        viewPager.adapter = MiniGameRecordPagerAdapter(pages)
        viewPager.offscreenPageLimit = 1
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MethodTracer.i(44325)
                tabView.selectTab(position, false)
                onTabChangedListener?.invoke(position)
                MethodTracer.o(44325)
            }
        }
        viewPager.registerOnPageChangeCallback(callback)
        // Kept so that the attach and detach handlers can remove and re-add the same callback.
        pageChangeCallback = callback
        MethodTracer.o(44338)
    }

    private fun syncFirstItemHeight() {
        MethodTracer.i(44339)
        // Position 0 is the only item. The holder is null before the first layout, in which case
        // nothing is done.
        binding.rvRecordPage.findViewHolderForAdapterPosition(0)?.itemView?.let { fitItemHeight(it) }
        MethodTracer.o(44339)
    }

    // Stretches the single tab-pager item to the recycler's current height.
    private fun fitItemHeight(tabPagerItem: View) {
        MethodTracer.i(44340)
        val recyclerHeight = binding.rvRecordPage.height
        // The height is 0 before the first layout; the layout-change listener retries later.
        if (recyclerHeight <= 0) {
            MethodTracer.o(44340)
            return
        }
        // If the params are not RecyclerView.LayoutParams, new ones already carry the target
        // height, so the check below finds nothing left to change.
        val layoutParams = (tabPagerItem.layoutParams as? RecyclerView.LayoutParams)
            ?: RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, recyclerHeight).also {
                tabPagerItem.layoutParams = it
            }
        // Example: a recycler height of 1200 and an item height of MATCH_PARENT (-1) set the item
        // height to 1200. Later calls see the heights already equal and skip requestLayout, so the
        // layout listener does not keep triggering new layouts.
        if (layoutParams.height != recyclerHeight) {
            layoutParams.height = recyclerHeight
            tabPagerItem.layoutParams = layoutParams
            tabPagerItem.requestLayout()
        }
        MethodTracer.o(44340)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Unregistering first stops a second registration. On the first attach, the callback is
        // already registered by setupViewPager.
        pageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
            viewPager.registerOnPageChangeCallback(it)
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(44341)
        // The callback is removed on detach and registered again on attach, so after the view is
        // re-attached the pager still updates the tab.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        super.onDetachedFromWindow()
        MethodTracer.o(44341)
    }
}
