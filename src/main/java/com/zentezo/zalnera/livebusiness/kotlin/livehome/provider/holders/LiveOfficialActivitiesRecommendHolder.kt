/*
 * Shows a card of official activity banners in an auto-scrolling pager inside the live home list.
 * An inner PagerAdapter holds the cards and is wrapped by InfiniteLoopViewPagerAdapter. Binding
 * copies the item's officialActivities into it, resets the dot indicator and the page, and starts
 * auto-run. Page selection maps pager positions back to card indexes, moves the indicator and
 * reports the visible banner. Attach, detach, recycle and visibility changes start or stop
 * auto-run, and clicks and visibility both go through bannerListener.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveOfficialActivitiesRecommendProvider.OnOfficialActivitiesBannerProviderListenter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveOfficialActivitiesDetailView
import com.zalnera.base.ext.dp2px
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

class LiveOfficialActivitiesRecommendHolder(
        view: View,
        private var bannerListener: OnOfficialActivitiesBannerProviderListenter?
) : LzViewHolder<LiveMediaCard>(view) {

    private lateinit var cardView: CardView
    private lateinit var viewPager: AutoRunViewPager
    private lateinit var indicatorView: CircleIndicatorView

    /**
     * Card index, not pager position. onPageSelected updates it, and dispatchBannerVisible and
     * click reports read it.
     */
    private var selectedPosition = 0


    private lateinit var adapter: ViewAdapter
    private lateinit var loopAdapter: InfiniteLoopViewPagerAdapter

    init {
        cardView = getView(R.id.officialRecommendView) as CardView
        cardView.radius = 12.dp2px.toFloat()
        val layoutParams = cardView.layoutParams
        val layoutConst = LiveHomeLayoutConst
        // The card's height follows LiveHomeLayoutConst.cardWidth rather than the layout file.
        layoutParams.height = layoutConst.cardWidth
        viewPager = getView(R.id.viewpager) as AutoRunViewPager
        indicatorView = getView(R.id.indicator) as CircleIndicatorView

        // ui style
        indicatorView.setDefaultColor(indicatorView.context.resources.getColor(R.color.nb_black_30))
        indicatorView.setDotColor(indicatorView.context.resources.getColor(R.color.nb_white))
        // Dot size comes from density in pixels; for example, density 3 gives a 6 px radius and 12
        // px padding.
        indicatorView.setRadius((indicatorView.context.resources.displayMetrics.density * 2).roundToInt())
        indicatorView.setDotPadding((indicatorView.context.resources.displayMetrics.density * 4).roundToInt())
        val indicatorLp = indicatorView.layoutParams
        // The bottom margin is set only when the indicator's layout params are
        // RecyclerView.LayoutParams, and it is scaled by viewScale.
        if (indicatorLp is RecyclerView.LayoutParams) {
            indicatorLp.bottomMargin = (layoutConst.viewScale * 6.dp2px.toFloat()).toInt()
        }

        // The adapter starts empty, so its init sets the indicator count to 0 until the first
        // bind.
        adapter = ViewAdapter(ArrayList())
        loopAdapter = InfiniteLoopViewPagerAdapter(adapter)
        viewPager.adapter = loopAdapter
        // Auto-run stays off at creation; bind, attach and visibility entry start it.
        viewPager.stopAutoRun()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(bannerPosition: Int) {
                // Example: with 3 cards, pager position 7 maps to 7 % 3 = 1.
                selectedPosition = adapter.toRealPosition(bannerPosition)
                indicatorView.setIndex(selectedPosition)
                if (bannerListener != null) {
                   dispatchBannerVisible()
                }
            }
        })
        viewPager.setOnClickListener { v, position -> onBannerClicked(this, v, position) }
    }

    private fun onBannerClicked(holder: LiveOfficialActivitiesRecommendHolder, view: View, position: Int) {
        // The clicked position is checked against the card count. The card comes from that
        // position, while the report carries selectedPosition and the holder position.
        if (position >= 0 && position < holder.adapter.count) {
            val listener = holder.bannerListener
            if (listener != null) {
                val card = holder.adapter.getCard(position)
                if (card != null) {
                    listener.onBannerClick(holder.viewPager.context, card, holder.selectedPosition, holder.position)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        viewPager.stopAutoRun()
    }

    override fun onViewRecycled() {
        viewPager.stopAutoRun()
        super.onViewRecycled()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        viewPager.startAutoRun()
        // Re-attaching restarts scrolling and reports the current banner again.
        dispatchBannerVisible()
    }

    private fun dispatchBannerVisible() {
        // With no cards the count is 0, so nothing is reported.
        if (selectedPosition >= 0 && selectedPosition < adapter.count) {
            val card = adapter.getCard(selectedPosition)
            if (card != null && bannerListener != null) {
                // dataPosition is the list position saved by the last updateCards call.
                bannerListener!!.onBannerVisible(itemView, card, selectedPosition, adapter.dataPosition)
            }
        }
    }

    fun bindData(context: Context, provider: ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>, data: LiveMediaCard, position: Int) {
        super.onBindViewHolder(context, provider, data, position)
        // A null officialActivities keeps the previous cards, yet the loop adapter is still
        // notified.
        if(data.officialActivities != null) {
            adapter.updateCards(data.officialActivities!!, position)
        }
        loopAdapter.notifyDataSetChanged()
        if (!data.officialActivities.isNullOrEmpty()) {
            // The pager goes back to the first page only when there is at least one card.
            viewPager.currentItem = 0
        }
        viewPager.startAutoRun()
    }

    override fun onBindViewHolder(context: Context, provider: ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>, data: LiveMediaCard, position: Int) {
        bindData(context, provider, data, position)
    }

    override fun onVisibilityChanged(enter: Boolean) {
        super.onVisibilityChanged(enter)
        if (enter) {
            viewPager.startAutoRun()
            dispatchBannerVisible()
        } else {
            viewPager.stopAutoRun()
        }
    }

    /**
     * Inner class so that updateCards can reach the holder's indicatorView.
     */
    inner class ViewAdapter(source: List<LiveOfficialActivitiesCard>) : PagerAdapter() {
        private val cards: MutableList<LiveOfficialActivitiesCard> = ArrayList()
        /**
         * Page views are cached by pager position while they are instantiated.
         */
        private val viewCache: MutableMap<Int, View> = LinkedHashMap()
        var dataPosition = 0
            private set

        fun getCard(realBannerPosition: Int): LiveOfficialActivitiesCard? {
            val result =
                    if (realBannerPosition >= 0 && realBannerPosition < count) cards[realBannerPosition] else null
            return result
        }

        fun toRealPosition(position: Int): Int {
            // This needs count > 0: with an empty list and a non-negative position, the modulo
            // divides by zero.
            val result = if (position > count - 1) position % count else position
            return result
        }

        init {
            updateCards(source, 0)
        }

        fun updateCards(source: List<LiveOfficialActivitiesCard>, dataPosition: Int) {
            // Contents are replaced, not merged, and the indicator's count and index are reset to
            // match.
            cards.clear()
            cards.addAll(source)
            indicatorView.setCount(count)
            indicatorView.setIndex(0)
            this.dataPosition = dataPosition
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The view leaves the container and is dropped from the cache.
            container.removeView(viewCache.remove(position))
        }

        override fun getCount(): Int {
            val count: Int = cards.size
            return count
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view cache is keyed by pager position, so each pager position keeps its own
            // inflated view, bound to the card at the mapped index.
            val realPosition = toRealPosition(position)
            val card = cards[realPosition]
            // Inflating with a null root means no parent layout params are applied during
            // inflation.
            val view = viewCache[position] ?: LayoutInflater.from(container.context).inflate(R.layout.live_banner_official_activities_view, null).also { viewCache[position] = it }
            // A cached view that still has a parent is not added again, which avoids adding one
            // child twice.
            if (view.parent == null) {
                container.addView(view)
            }
            // Only a LiveOfficialActivitiesDetailView root gets card data; other roots are shown
            // unbound.
            if(view is LiveOfficialActivitiesDetailView) {
                view.bind(card)
            }
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so the key object and the view are
            // compared directly.
            val b = obj == view
            return b
        }
    }
}
