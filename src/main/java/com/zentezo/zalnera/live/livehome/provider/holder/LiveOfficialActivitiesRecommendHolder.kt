/*
 * Shows a row's official activity cards as a looping, auto-scrolling banner with a dot indicator
 * beneath it. bindData copies a LiveMediaCard's card list into the inner ViewAdapter, which the
 * InfiniteLoopViewPagerAdapter wraps and the AutoRunViewPager displays. Page changes come back
 * through onPageSelected, which maps the pager position to a card index kept in realPosition;
 * click and visibility reports read that shared index and hand the card to the listener.
 * Visibility callbacks start and stop auto-scrolling, and the pager stays stopped from
 * construction until bindData or a visibility callback starts it.
 */
package com.zentezo.zalnera.live.livehome.provider.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zentezo.zalnera.live.livehome.provider.LiveOfficialActivitiesRecommendProvider
import com.zentezo.zalnera.live.livehome.ui.widget.LiveOfficialActivitiesDetailView
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

/**
 * The listener is optional; every callback to it is skipped when it is null.
 */
class LiveOfficialActivitiesRecommendHolder(view: View, private var listener: LiveOfficialActivitiesRecommendProvider.OnOfficialActivitiesBannerProviderListenter?) : LzViewHolder<ItemBean>(view) {

    private lateinit var cardView: CardView
    private lateinit var viewPager: AutoRunViewPager
    private lateinit var indicatorView: CircleIndicatorView
    private lateinit var viewAdapter: ViewAdapter
    private lateinit var loopAdapter: InfiniteLoopViewPagerAdapter
    /**
     * Index into the card list of the last selected page, not the pager position; it starts at 0
     * and only onPageSelected updates it.
     */
    private var realPosition = 0

    init {
        cardView = getView(R.id.officialRecommendView) as CardView
        cardView.radius = 12.dp.toFloat()
        val layoutParams = cardView.layoutParams
        layoutParams.height = LiveHomeLayoutConst.cardWidth
        viewPager = getView(R.id.viewpager) as AutoRunViewPager
        indicatorView = getView(R.id.indicator) as CircleIndicatorView
        indicatorView.defaultColor  = indicatorView.context.resources.getColor(R.color.nb_black_30)
        indicatorView.dotColor =  indicatorView.context.resources.getColor(R.color.nb_white);
        // Indicator sizes are converted from dp by hand with rounding, e.g. at density 2.625 the
        // radius is 2 × 2.625 = 5.25, rounded to 5, and the padding is 4 × 2.625 = 10.5, rounded
        // to 11.
        indicatorView.radius = (2 * indicatorView.context.resources.displayMetrics.density).roundToInt().toFloat()

        indicatorView.dotPadding = (4 * indicatorView.context.resources.displayMetrics.density).roundToInt()

        val rlpIndicator = indicatorView.layoutParams
        // The bottom margin is only set when the indicator's params are RecyclerView.LayoutParams;
        // otherwise the inflated margin is left as it is.
        if (rlpIndicator is RecyclerView.LayoutParams) {
            rlpIndicator.bottomMargin = (6.dp * LiveHomeLayoutConst.viewScale).toInt()
        }
        // The pager shows loopAdapter, which wraps viewAdapter; both start empty and are filled by
        // bindData.
        viewAdapter = ViewAdapter(arrayListOf())
        loopAdapter = InfiniteLoopViewPagerAdapter(viewAdapter)
        viewPager.adapter = loopAdapter
        // Auto-scrolling stays off until bindData, onViewVisible or onViewEnter(true) turns it on.
        viewPager.stopAutoRun()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(bannerPosition: Int) {
                MethodTracer.i(10383)
                // The indicator and the later click and visibility reports all use the card index,
                // so it must be computed from the pager position before they run.
                realPosition = viewAdapter.toRealPosition(bannerPosition)
                indicatorView.setIndex(realPosition)
                if (listener != null) {
                    refreshVisibleBanner()
                }
                MethodTracer.o(10383)
            }
        })
        viewPager.setOnClickListener(object : AutoRunViewPager.OnAutoRunViewPagerClickListener {
            override fun onClick(v: View, pos: Int) {
                MethodTracer.i(10398)
                // The card given to onBannerClick is looked up by pos, while the index passed with
                // it is realPosition and the row index comes from the holder's getPosition().
                if (pos >= 0 && pos < viewAdapter.getCount()) {
                    viewAdapter.getCard(pos)?.let { mediaBannerCard ->
                        listener?.onBannerClick(viewPager.context, mediaBannerCard, realPosition, getPosition())
                    }
                }
                MethodTracer.o(10398)
            }

        })

    }

    /**
     * Keeps the cards and one inflated page view per pager position, and sets the indicator's dot
     * count whenever the data is replaced.
     */
    inner class ViewAdapter(source: List<LiveOfficialActivitiesCard>) : PagerAdapter() {

        private val cards = mutableListOf<LiveOfficialActivitiesCard>()
        /**
         * Keyed by pager position, so two pager positions that map to the same card hold separate
         * views.
         */
        private val views = mutableMapOf<Int, View>()
        /**
         * Row position that bindData passes to setData; it is sent back with each visible-banner
         * report.
         */
        private var dataPosition = 0

        init {
            setData(source, 0)
        }

        fun getCard(realBannerPosition: Int): LiveOfficialActivitiesCard? {
            MethodTracer.i(10385)
            // Out-of-range indices, including any index while the list is empty, return null
            // instead of throwing.
            if (realBannerPosition in 0 until count) {
                MethodTracer.o(10385)
                return cards[realBannerPosition]
            }
            MethodTracer.o(10385)
            return null
        }

        fun getDataPosition(): Int {
            return dataPosition
        }

        // Maps a position of the looping pager back to an index in the card list
        fun toRealPosition(position: Int): Int {
            MethodTracer.i(10387)
            // Positions past the last card wrap by remainder, e.g. with 3 cards position 7 gives 7
            // % 3 = 1, while position 2 stays 2.
            val realPosition = if (position > count - 1) {
                position % count
            } else {
                position
            }
            MethodTracer.o(10387)
            return realPosition
        }

        fun setData(source: List<LiveOfficialActivitiesCard>, dataPosition: Int) {
            MethodTracer.i(10384)
            // The list is replaced, not merged, and the indicator goes back to the first dot with
            // the new count.
            cards.clear()
            cards.addAll(source)
            indicatorView.count = count
            indicatorView.setIndex(0)
            this.dataPosition = dataPosition
            MethodTracer.o(10384)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            MethodTracer.i(10389)
            // The view leaves the container and is dropped from the map.
            container.removeView(views.remove(position))
            MethodTracer.o(10389)
        }

        override fun getCount(): Int {
            MethodTracer.i(10391)
            val count = cards.size
            MethodTracer.o(10391)
            return count
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(10388)
            val realPosition =  toRealPosition(position)
            val card = cards[realPosition]
            // A cached view for this pager position is reused and only added to the container when
            // it has no parent; binding runs on every call, so a reused view shows the current
            // card.
            var view = views[position]
            if (view == null) {
                view = LayoutInflater.from(container.context).inflate(R.layout.live_banner_official_activities_view, null)
                views[position] = view
            }
            if (view.parent == null) {
                container.addView(view)
            }
            // Card data is only bound when the inflated root is a
            // LiveOfficialActivitiesDetailView; any other root is shown unbound.
            if (view is LiveOfficialActivitiesDetailView) {
                view.bindData(card)
            }
            MethodTracer.o(10388)
            return view
        }

        override fun isViewFromObject(v: View, obs: Any): Boolean {
            MethodTracer.i(10390)
            // A page matches its object only when it is the very view that instantiateItem
            // returned.
            val isFrom = obs == v
            MethodTracer.o(10390)
            return isFrom
        }
    }
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, itemBean: ItemBean, position: Int) {
        MethodTracer.i(10399)
        // itemBean must be a LiveMediaCard; the cast throws for any other type.
        bindData(context!!, provider!!, itemBean as LiveMediaCard, position)
        MethodTracer.o( 10399)
    }

    fun bindData(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, itemBean: LiveMediaCard, position: Int) {
        MethodTracer.i(10392)
        super.convert(context, provider, itemBean, position)
        // A null activities list leaves the previous cards and row position in place; only a
        // non-null list replaces them.
        itemBean.officialActivities?.let {
            viewAdapter.setData(it, position)
        }
        // The wrapping adapter is the one notified, because it is the adapter attached to the
        // pager.
        loopAdapter.notifyDataSetChanged()
        itemBean.officialActivities?.let {
            if (it.isNotEmpty()) {
                // The jump to item 0 is skipped for an empty list, so the pager is not moved when
                // there is nothing to show.
                viewPager.currentItem = 0
            }
        }

        viewPager.startAutoRun()
        MethodTracer.o(10392)
    }


    /**
     * Runs from onPageSelected only when a listener is set.
     */
    private fun refreshVisibleBanner() {
        MethodTracer.i(10400)
        reportVisibleBanner()
        MethodTracer.o(10400)
    }

    private fun reportVisibleBanner() {
        MethodTracer.i(10397)
        // Nothing is reported when realPosition lies outside the current card list or no listener
        // is set.
        if (realPosition in 0 until viewAdapter.getCount()) {
            viewAdapter.getCard(realPosition)?.let { mediaBannerCard ->
                listener?.onBannerVisible(this.itemView, mediaBannerCard, realPosition, viewAdapter.getDataPosition())
            }
        }
        MethodTracer.o(10397)
    }

    override fun onViewVisible() {
        MethodTracer.i(10393)
        super.onViewVisible()
        viewPager.startAutoRun()
        reportVisibleBanner()
        MethodTracer.o(10393)
    }

    /**
     * Entering resumes auto-scrolling and reports the banner now shown; leaving only stops
     * scrolling and sends no report.
     */
    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(10395)
        super.onViewEnter(enter)
        if (enter) {
            viewPager.startAutoRun()
            reportVisibleBanner()
        } else {
            viewPager.stopAutoRun()
        }
        MethodTracer.o(10395)
    }

    override fun onViewInvisible() {
        MethodTracer.i(10394)
        super.onViewInvisible()
        viewPager.stopAutoRun()
        MethodTracer.o(10394)
    }

    override fun onViewRecycled() {
        MethodTracer.i(10396)
        // Auto-scrolling is stopped before the base recycling runs, so a recycled holder does not
        // keep paging.
        viewPager.stopAutoRun()
        super.onViewRecycled()
        MethodTracer.o(10396)
    }
}
