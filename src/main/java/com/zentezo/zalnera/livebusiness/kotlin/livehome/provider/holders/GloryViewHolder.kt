/*
 * Shows a looping pager of glory cards inside a home list item. The holder wraps the inner
 * ViewAdapter in an InfiniteLoopViewPagerAdapter. The inner adapter owns the card list and a cache
 * of inflated page views. setData replaces the cards and then notifies the wrapper. Exposure for a
 * card's liveId is checked against the caller's exposedLiveIds set, so the first card in setCards
 * and each selected page report only if their id is not yet in it. C and z(true) call the pager's
 * e() and replay page animations, while A and z(false) only call f().
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeGloryItemModel
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryCard
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.roundToInt

/**
 * exposedLiveIds belongs to whoever creates the holder and is added to here; an id already in it
 * is never reported again by this holder.
 */
class GloryViewHolder(view: View, private val exposedLiveIds: HashSet<Long>) :
    LzViewHolder<LiveHomeGloryItemModel>(view) {

    private val viewPager = view.findViewById<AutoRunViewPager>(R.id.viewpager)

    /**
     * Dot sizes scale with screen density: at a density of 3.0 the radius is 6 px and the dot
     * padding 24 px.
     */
    val indicator: CircleIndicatorView = view.findViewById<CircleIndicatorView>(R.id.indicator).apply {
        setDefaultColor(context.resources.getColor(R.color.black_10))
        setDotColor(context.resources.getColor(R.color.black_40))
        setRadius((context.resources.displayMetrics.density * 2).roundToInt())
        setDotPadding((context.resources.displayMetrics.density * 8).roundToInt())
    }

    /**
     * Must stay below indicator: ViewAdapter's init calls setCards, which reads indicator and
     * exposedLiveIds, so declaring this first would touch an uninitialized property.
     */
    private val adapter = ViewAdapter(mutableListOf())

    /**
     * The pager only sees this wrapper, so changes to the cards must be announced on loopAdapter,
     * as setData does.
     */
    private val loopAdapter: InfiniteLoopViewPagerAdapter = InfiniteLoopViewPagerAdapter(adapter)

    init {
        viewPager.adapter = loopAdapter
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // position is the pager's position in the looping range; the indicator gets it
            // unchanged, while getCard folds it onto the card list.
            override fun onPageSelected(position: Int) {
                MethodTracer.i(106634)
                indicator.setIndex(position)
                // Null when the folded index falls outside the card list, and then nothing is
                // reported.
                adapter.getCard(position)?.let {
                    if (!exposedLiveIds.contains(it.liveId)) {
                        LiveHomeExposeHelper.instance.reportRecommendLiveExposure(it.liveId)
                        exposedLiveIds.add(it.liveId)
                    }
                }
                MethodTracer.o(106634)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun C() {
        MethodTracer.i(106647)
        super.C()
        viewPager.e()
        adapter.playSvga()
        MethodTracer.o(106647)
    }

    override fun A() {
        MethodTracer.i(106648)
        super.A()
        viewPager.f()
        MethodTracer.o(106648)
    }

    /**
     * enter true matches C (e() then replay the cached pages' animations); enter false matches A
     * (f() only).
     */
    override fun z(enter: Boolean) {
        MethodTracer.i(106649)
        super.z(enter)
        if (enter) {
            viewPager.e()
            adapter.playSvga()
        } else {
            viewPager.f()
        }
        MethodTracer.o(106649)
    }

    /**
     * setCards also resets the indicator to index 0 and may report the first card; the wrapper is
     * notified afterwards so the pager asks again for count and pages.
     */
    fun setData(cards: List<GloryCard>) {
        MethodTracer.i(106646)
        Logz.tag(GloryViewHolder::class.java.simpleName).d("setData ${cards.size}")
        adapter.setCards(cards)
        loopAdapter.notifyDataSetChanged()
        MethodTracer.o(106646)
    }

    /**
     * Inner class so it can reach the holder's indicator and exposedLiveIds. views caches one page
     * per pager position, not per card: with three cards, positions 1 and 4 get separate views
     * showing the same card.
     */
    inner class ViewAdapter(cards: List<GloryCard>) : PagerAdapter() {
        private val views = mutableMapOf<Int, View>()
        private val cards = mutableListOf<GloryCard>()

        init {
            setCards(cards)
        }

        /**
         * Opens the live studio for the card's liveId, then reports a click for the same id.
         */
        private fun onCardClick(card: GloryCard, view: View) {
            MethodTracer.i(106643)
            CobraClickReport.d(view)
            LiveStudioActivity.start(view.context, card.liveId)
            LiveHomeExposeHelper.instance.reportRecommendLiveClick(card.liveId)
            CobraClickReport.c(0)
            MethodTracer.o(106643)
        }

        override fun getCount(): Int {
            MethodTracer.i(106642)
            val count = cards.size
            MethodTracer.o(106642)
            return count
        }

        override fun isViewFromObject(v: View, obs: Any): Boolean {
            MethodTracer.i(106641)
            val isFrom = obs == v
            MethodTracer.o(106641)
            return isFrom
        }

        private fun toRealPosition(position: Int): Int {
            MethodTracer.i(106638)
            // Positions past the last card wrap by modulo: with 3 cards, position 7 gives 7 % 3 =
            // 1, while positions 0 to 2 are returned unchanged.
            val realIndex = if (position > count - 1) {
                position % count
            } else {
                position
            }
            MethodTracer.o(106638)
            return realIndex
        }

        fun getCard(position: Int): GloryCard? {
            MethodTracer.i(106636)
            val realPosition = toRealPosition(position)
            // Bounds check so that an index outside the list yields null rather than an index
            // exception.
            return if (realPosition >= 0 && realPosition < count) {
                cards[realPosition].apply {
                    MethodTracer.o(106636)
                }
            } else {
                MethodTracer.o(106636)
                null
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            MethodTracer.i(106640)
            // Only detaches the page; the view stays in views and is reused if the same position
            // is instantiated again.
            container.removeView(views[position])
            MethodTracer.o(106640)
        }

        fun setCards(cards: List<GloryCard>) {
            MethodTracer.i(106635)
            // Items are copied into the adapter's own list, so later changes to the caller's list
            // do not reach the pager.
            this.cards.clear()
            this.cards.addAll(cards)
            indicator.setCount(count)
            indicator.setIndex(0)
            // Here cards is the parameter, which holds the same items as the field just filled.
            cards.firstOrNull()?.let {
                if (!exposedLiveIds.contains(it.liveId)) {
                    LiveHomeExposeHelper.instance.reportRecommendLiveExposure(it.liveId)
                    exposedLiveIds.add(it.liveId)
                }
            }
            MethodTracer.o(106635)
        }

        fun playSvga() {
            MethodTracer.i(106637)
            // Walks every cached page, not just the visible one; a page is skipped when its SVGA
            // view reports h() or is not attached to a window.
            views.forEach {
                val img = it.value.findViewById<SVGAImageView>(R.id.indicator)
                if (!img.h() && img.isAttachedToWindow) {
                    // A ready item from SvgaLocalManager.v() is used directly; otherwise the
                    // bundled asset is loaded through SVGAUtil.b.
                    val videoItem = SvgaLocalManager.v()
                    if (videoItem != null) {
                        img.setVideoItem(videoItem)
                        img.q()
                    } else {
                        SVGAUtil.b(img, "svga/anim_live_playing.svga", true)
                    }
                }
            }
            MethodTracer.o(106637)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(106639)
            Logz.tag(ViewAdapter::class.java.simpleName).d("instantiateItem position = $position")
            val realPosition = toRealPosition(position)
            val card = cards[realPosition]

            // Reuses the cached view for this pager position, or inflates one with no parent and
            // caches it under that position.
            val view = views[position] ?: LayoutInflater.from(container.context)
                .inflate(R.layout.view_glory_item, null).apply { views[position] = this }

            // A cached view may still be in the container; addView throws for a view that already
            // has a parent, so it is added only when detached.
            if (view.parent == null) {
                container.addView(view)
            }
            val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
            val tvCount = view.findViewById<TextView>(R.id.tv_count)
            val tvName = view.findViewById<TextView>(R.id.tv_title)
            val tvDesc = view.findViewById<TextView>(R.id.tv_description)
            val imgIndicator = view.findViewById<SVGAImageView>(R.id.indicator)

            // Same animation choice as playSvga, but applied to this page without the h() or
            // attachment checks.
            val videoItem = SvgaLocalManager.v()
            if (videoItem != null) {
                imgIndicator.setVideoItem(videoItem)
                imgIndicator.q()
            } else {
                SVGAUtil.b(imgIndicator, "svga/anim_live_playing.svga", true)
            }

            GlideUtils.Q(view.context, card.cover, ivBg, 8)
            tvCount.text = card.onlinePeopleCount.toString()
            tvName.text = card.name
            tvDesc.text = card.desc

            // Set again on each instantiation so the listener captures the card for the current
            // real position.
            view.setOnClickListener {
                onCardClick(card, it)
            }
            MethodTracer.o(106639)
            return view
        }

    }

}
