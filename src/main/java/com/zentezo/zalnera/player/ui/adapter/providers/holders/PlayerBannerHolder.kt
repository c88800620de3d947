/*
 * Shows a looping, auto-scrolling image banner inside one row of a multi-type list, with a dot
 * indicator. The holder wraps an inner PagerAdapter in InfiniteLoopViewPagerAdapter, and convert
 * pushes each row's images into it. Page changes and visibility callbacks both feed the exposure
 * check. That check logs each banner id once, using the set of ids that the provider holds.
 * Auto-run starts when the row becomes visible or enters, and stops when it leaves or is hidden.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.tracker.PlayerBannerTracker
import com.zentezo.zalnera.player.bean.PlayerBannerItemModel
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerBannerProvider
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.library.LZImageLoader

import kotlin.math.roundToInt

class PlayerBannerHolder(
    view: View,
    provider: PlayerBannerProvider
) : LzViewHolder<PlayerBannerItemModel>(view) {

    var pager: AutoRunViewPager
    var indicator: CircleIndicatorView

    private var mProvider: PlayerBannerProvider = provider
    private var innerAdapter: ViewAdapter
    private var adapter: InfiniteLoopViewPagerAdapter
    /**
     * Last real (wrapped) page index from onPageSelected; it stays 0 until the first selection and
     * is reused by click tracking and visibility exposure.
     */
    private var realPosition: Int = 0

    init {
        val pagerView = getView(R.id.viewpager) as AutoRunViewPager
        pager = pagerView

        // Indicator colours and sizes come from resources; density converts dp to px, so at
        // density 3 the radius is 6 px and the dot padding is 24 px.
        indicator = view.findViewById<CircleIndicatorView>(R.id.indicator).apply {
            context.run {
                setDefaultColor(resources.getColor(R.color.black_10))
                setDotColor(resources.getColor(R.color.black_40))
                // dp to px
                setRadius((resources.displayMetrics.density * 2).roundToInt())
                setDotPadding((resources.displayMetrics.density * 8).roundToInt())
            }
        }

        innerAdapter = ViewAdapter(arrayListOf())
        // The pager only sees the looping wrapper, so positions passed back to listeners can
        // exceed the image count and must be mapped through getRealPosition.
        adapter = InfiniteLoopViewPagerAdapter(innerAdapter)
        pagerView.apply {
            setAdapter(this@PlayerBannerHolder.adapter)
            // Auto-run stays off until onViewVisible or onViewEnter(true) starts it.
            stopAutoRun()
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The indicator is updated before the null check, so it moves even when the
                    // page has no data.
                    indicator.setIndex(innerAdapter.getRealPosition(position))

                    val item = innerAdapter.getData(position) ?: return

                    realPosition = innerAdapter.getRealPosition(position)

                    innerAdapter.expose(item, realPosition)

                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            setOnClickListener(object : AutoRunViewPager.OnAutoRunViewPagerClickListener {
                override fun onClick(v: View?, position: Int) {
                    // Clicks are ignored when no bean is bound, when the position is outside
                    // bannerImgs, or when the image has no action.
                    val bean = itemBean as PlayerBannerItemModel? ?: return
                    bean.bannerImgs?.let {
                        if (position in 0 until it.size) {
                            it[position].run {
                                action?.let { action ->
                                    PlayerBannerTracker.PlayerTrackLogger
                                        .onBannerClick("", bannerId, title, realPosition, position)
                                    ActionDispatcher.actionService.action(action, getItemContext())
                                }
                            }
                        }
                    }
                }
            })
            setOnClickListener(object : AutoRunViewPager.OnAutoRunViewPagerClickListener {
                override fun onClick(v: View?, position: Int) {
                    val bean = itemBean as PlayerBannerItemModel? ?: return
                    bean.bannerImgs?.let {
                        if (position in 0 until it.size) {
                            it[position].run {
                                action?.let { action ->
                                    PlayerBannerTracker.PlayerTrackLogger
                                        .onBannerClick("", bannerId, title, realPosition, position)
                                    ActionDispatcher.actionService.action(action, getItemContext())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        pager.startAutoRun()
        // Returning into view can expose the current page, because onPageSelected may not fire
        // again.
        innerAdapter.expose(realPosition)
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        pager.stopAutoRun()
    }

    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        if (enter) {
            innerAdapter.expose(realPosition)
            pager.startAutoRun()
        } else {
            pager.stopAutoRun()
        }
    }


    override fun convert(
        context: Context,
        provider: ItemProvider<PlayerBannerItemModel, DevViewHolder<ItemBean>>,
        data: PlayerBannerItemModel,
        position: Int
    ) {

        super.convert(context, provider, data, position)
        // interval is multiplied by 1000 as seconds to milliseconds, so 3 gives 3000; zero or
        // negative values leave the pager's current interval unchanged.
        data.interval.let { interval ->
            if (interval > 0) {
                pager.setAutoRunInterval((interval * 1000L).toInt())
            }
        }


        // The row's list position is stored as mDataPosition and reported with every exposure from
        // this banner.
        innerAdapter.setData(data.bannerImgs, position)
        adapter.notifyDataSetChanged()

    }

    /**
     * Holds the real images and creates one ImageView per pager position. Being inner, it reads
     * the holder's indicator, itemView and provider.
     */
    inner class ViewAdapter(source: List<PlayerBannerItemModel.ImageModel>) : PagerAdapter() {
        private val mDataList = mutableListOf<PlayerBannerItemModel.ImageModel>()
        private var mDataPosition: Int = 0

        /**
         * Keyed by pager position rather than real position, so looped copies of the same image
         * get separate views.
         */
        private val mCacheViews = mutableMapOf<Int, View>()

        init {
            setData(source, 0)
        }

        fun setData(source: List<PlayerBannerItemModel.ImageModel>, dataPosition: Int) {
            mDataList.clear()
            mDataList.addAll(source)
            // Replacing data resets the indicator to the new count and to the first dot.
            indicator.setCount(count)
            indicator.setIndex(0)
            this.mDataPosition = dataPosition
        }

        fun getData(position: Int): PlayerBannerItemModel.ImageModel? {
            val realPos = getRealPosition(position)
            return if (realPos in 0 until count) mDataList[realPos] else null
        }

        fun getRealPosition(position: Int): Int {
            // Positions past the end wrap by modulo: with 3 images, position 7 maps to 1;
            // positions up to count-1 pass through unchanged.
            return if (position > this.count - 1) {
                position % this.count
            } else position
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view is removed from the container but kept in mCacheViews, so instantiateItem
            // can re-add it later.
            container.removeView(mCacheViews[position])
        }

        override fun getCount(): Int {
            return mDataList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val realPos = getRealPosition(position)
            val item = mDataList[realPos]

            val view = if (mCacheViews[position] != null) {
                mCacheViews[position]
            } else {
                // Inflated with no parent; the view is attached below only when it has none,
                // because adding a view that already has a parent throws.
                LayoutInflater.from(container.context).inflate(R.layout.view_item_banner, null).also {
                    mCacheViews[position] = it
                }
            }!!

            if (view.parent == null) {
                container.addView(view)
            }

            (view as ImageView).apply {
                val photo = item.photo
                // The image is loaded only when the photo, its original and its file are all
                // non-null; otherwise the reused view keeps whatever it showed before.
                photo?.original?.file?.let { LZImageLoader.getInstance().displayImage(it, this) }
            }


            return view
        }

        override fun isViewFromObject(v: View, obs: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so plain equality matches
            // it.
            return obs == v
        }

        fun expose(position: Int) {
            // Out-of-range indexes, including any index when the list is empty, are silently
            // skipped.
            if (position >= 0 && position < mDataList.size) {
                expose(mDataList[position], position)
            }
        }

        fun expose(item: PlayerBannerItemModel.ImageModel, position: Int) {
            // 1. view 出现在当前窗口，且比例为1
            // 2. 该 item 之前没有曝光过
            if (DensityUtils.isViewVisible(itemView, 1f)
                && item.bannerId !in mProvider.getExposedBannerIds()) {
                PlayerBannerTracker.PlayerTrackLogger.onBannerExposure("", item.bannerId, item.title, position, mDataPosition)
                // The id set lives on the provider, so a banner already logged by any holder
                // sharing that provider is not logged again.
                mProvider.getExposedBannerIds().add(item.bannerId)
            }
        }

    }

}
