/*
 * Shows a looping carousel of banner images inside a list row. The holder sets up a rounded card
 * with margins and a fixed height. It wraps an image page adapter in an infinite-loop adapter and
 * drives an auto-running pager with a dot indicator. convert loads the row's images into the inner
 * adapter, which also resets the indicator, and may resize the card from the banner's scale. Page
 * selection maps pager positions back to image indices, moves the indicator and reports the
 * visible image. Visibility callbacks start or stop auto-run, and clicks report the image at the
 * clicked index along with the shared currentPosition.
 */
package com.zalnera.common.widget.item.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.base.model.beans.adv.MediaImage
import com.zalnera.base.utils.BannerProvider
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import kotlin.math.roundToInt

/**
 * The listener is optional; a null listener turns off click and visibility reporting.
 */
class PPBannerViewHolder(view: View, bannerConfig: PPBannerProvider.BannerConfig, private val listener: PPBannerProvider.OnPPBannerProviderListenter?) : LzViewHolder<MediaAdvItemModel>(view) {

    /**
     * Real image index of the selected page, updated on each page selection and reported with
     * clicks and visibility events.
     */
    private var currentPosition = 0 // Banner当前位置
    /**
     * Card height in pixels. It starts from BannerProvider.getBannerWidth() and is replaced in
     * convert only when a positive scale yields a different value, so layout params are touched
     * only on change.
     */
    private var bannerHeight = 1
    private lateinit var bannerConfig: PPBannerProvider.BannerConfig

    private lateinit var mBannerView: CardView
    private lateinit var mAutoRunViewPager: AutoRunViewPager
    private lateinit var mIndicator: CircleIndicatorView
    private lateinit var mInnerAdapter: ViewAdapter
    private lateinit var mLoopAdapter: InfiniteLoopViewPagerAdapter

    init {
        this.bannerConfig = bannerConfig
        bannerHeight = BannerProvider.getBannerWidth()
        mBannerView = getView(R.id.bannerview)
        mBannerView.radius = ViewUtils.dpToPx(bannerConfig.getRadius()).toFloat()
        // Margins are applied only when the card's params are RecyclerView params; any other
        // params keep their own margins.
        if (mBannerView.layoutParams as? RecyclerView.LayoutParams != null) {
            (mBannerView.layoutParams as RecyclerView.LayoutParams).setMargins(bannerConfig.getMarginLeft(), bannerConfig.getMarginTop(), bannerConfig.getMarginRight(), bannerConfig.getMarginBottom())
        }
        mBannerView.layoutParams.height = bannerHeight
        mAutoRunViewPager = getView(R.id.viewpager)
        mIndicator = getView(R.id.indicator)
        mIndicator.defaultColor = mIndicator.context.resources.getColor(R.color.black_10)
        mIndicator.dotColor = mIndicator.context.resources.getColor(R.color.black_40)
        // A 2dp dot radius and 8dp padding are rounded to whole pixels. For example, density 2.75
        // gives radius 6 (5.5 rounded up) and padding 22.
        mIndicator.radius = (2 * mIndicator.context.resources.displayMetrics.density).roundToInt().toFloat()
        mIndicator.dotPadding = (8 * mIndicator.context.resources.displayMetrics.density).roundToInt()
        // The inner adapter starts empty, and the loop adapter wraps it, so convert only refills
        // the inner one and notifies the wrapper.
        mInnerAdapter = ViewAdapter(ArrayList())
        mLoopAdapter = InfiniteLoopViewPagerAdapter(mInnerAdapter)
        mAutoRunViewPager.adapter = mLoopAdapter
        // Auto-run stays off until the row becomes visible or is entered.
        mAutoRunViewPager.stopAutoRun()
        mAutoRunViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(bannerPosition: Int) {
                MethodTracer.i(49299)
                // Pager positions can exceed the image count, so they are folded back with modulo.
                // For example, with 3 images, position 7 gives index 1.
                currentPosition = mInnerAdapter.getRealPosition(bannerPosition)
                mIndicator.setIndex(currentPosition)
                if (null != listener) {
                    dispatchBannerVisible()
                }
                MethodTracer.o(49299)
            }
        })

        mAutoRunViewPager.setOnClickListener { view, i ->
            handleBannerClick(listener, view, i)
        }
    }

    /**
     * Looks up the image at index i and forwards it with currentPosition and the holder's
     * position. Nothing is reported when i is out of range or there is no listener.
     */
    private fun handleBannerClick(listenter: PPBannerProvider.OnPPBannerProviderListenter?, view: View, i: Int) {
        MethodTracer.i(49314)
        val currentImg = mInnerAdapter.getImage(i)
        if (currentImg != null && listenter != null)
            listenter.onBannerClick(mAutoRunViewPager.context, currentImg, currentPosition, position)
        MethodTracer.o(49314)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<MediaAdvItemModel, DevViewHolder<*>>,
        data: MediaAdvItemModel,
        position: Int
    ) {
        MethodTracer.i(49308)
        super.convert(context, provider, data, position)
        // A null banner leaves the previous images and height in place.
        data.banner?.let { banner ->
            if (banner.scale > 0) {
                val tmp = BannerProvider.getWidthForScale(banner.scale)
                if (bannerHeight != tmp) {
                    bannerHeight = tmp
                    mBannerView.layoutParams.height = bannerHeight
                }
            }
            // setData also resets the indicator to the new count and to its first dot, and stores
            // the row position for visibility reports.
            mInnerAdapter.setData(banner.images, position)
            mLoopAdapter.notifyDataSetChanged()
        }
        MethodTracer.o(49308)
    }

    private fun dispatchBannerVisible() {
        MethodTracer.i(49313)
        // A negative index is never reported; out-of-range indices are filtered by getImage
        // returning null.
        if (currentPosition >= 0) {
            mInnerAdapter.getImage(currentPosition)?.let { media ->
                listener?.onBannerVisible(itemView, media, currentPosition, mInnerAdapter.dataPosition)
            }
        }
        MethodTracer.o(49313)
    }


    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(49311)
        super.onViewEnter(enter)
        // Entering starts paging and reports the current image at once; leaving only stops paging.
        if (enter) {
            mAutoRunViewPager.startAutoRun()
            dispatchBannerVisible()
        } else {
            mAutoRunViewPager.stopAutoRun()
        }
        MethodTracer.o(49311)
    }

    override fun onViewInvisible() {
        MethodTracer.i(49310)
        super.onViewInvisible()
        mAutoRunViewPager.stopAutoRun()
        MethodTracer.o(49310)
    }

    /**
     * Auto-run is stopped before the superclass handles recycling, so a recycled holder does not
     * keep paging.
     */
    override fun onViewRecycled() {
        MethodTracer.i(49312)
        mAutoRunViewPager.stopAutoRun()
        super.onViewRecycled()
        MethodTracer.o(49312)
    }

    override fun onViewVisible() {
        MethodTracer.i(49309)
        super.onViewVisible()
        mAutoRunViewPager.startAutoRun()
        dispatchBannerVisible()
        MethodTracer.o(49309)
    }

    /**
     * Serves one page per image. Page views are kept by pager position, so instantiating a
     * position again reuses its view until destroyItem drops it.
     */
    inner class ViewAdapter(source: List<MediaImage>) : PagerAdapter() {
        private val images = ArrayList<MediaImage>()
        var dataPosition = 0
            private set
        // Page views cached by pager position
        private val viewCache = LinkedHashMap<Int, View>()

        init {
            setData(source, 0)
        }

        fun getImage(realBannerPosition: Int): MediaImage? {
            MethodTracer.i(49301)
            // An out-of-range index returns null instead of throwing, so callers may pass any
            // index.
            val item = if (realBannerPosition in 0 until count) images[realBannerPosition] else null
            MethodTracer.o(49301)
            return item
        }

        fun getRealPosition(position: Int): Int {
            MethodTracer.i(49303)
            // Positions at or beyond count wrap around; smaller positions pass through unchanged.
            val realPosition = if (position > count - 1) position % count else position
            MethodTracer.o(49303)
            return realPosition
        }


        fun setData(source: List<MediaImage>, dataPosition: Int) {
            MethodTracer.i(49300)
            images.clear()
            images.addAll(source)
            // count here is the size of the refilled image list.
            mIndicator.count = count
            mIndicator.setIndex(0)
            this.dataPosition = dataPosition
            MethodTracer.o(49300)
        }

        /**
         * Detaches the page and drops its view from viewCache.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            MethodTracer.i(49305)
            // The cached view is removed from the map and detached, so the next instantiation of
            // this position inflates a fresh view.
            container.removeView(viewCache.remove(position))
            MethodTracer.o(49305)
        }

        override fun getCount(): Int {
            MethodTracer.i(49307)
            val size = images.size
            MethodTracer.o(49307)
            return size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(49304)
            val realPosition = getRealPosition(position)
            val mediaImage = images[realPosition]

            val view = if (viewCache[position] != null) {
                viewCache[position]!!
            } else {
                val v = LayoutInflater.from(container.context).inflate(R.layout.view_pp_banner_image, null)
                viewCache[position] = v
                v
            }
            // A reused view is added only when it has no parent, which avoids attaching the same
            // view twice.
            if (view.parent == null) {
                container.addView(view)
            }

            // The image is reloaded on every instantiation. The cast requires the inflated
            // layout's root to be an ImageView.
            LZImageLoader.getInstance().displayImage(mediaImage.picUrl, view as ImageView, ImageLoaderOptions.Builder().setPlaceholderRes(R.anim.anim_load_img)
                .setFallbackDrawable(placeHolderGrayDrawable(bannerConfig.getRadius())).build())
            MethodTracer.o(49304)
            return view
        }

        override fun isViewFromObject(v: View, obs: Any): Boolean {
            MethodTracer.i(49306)
            // An identity-style match is used because instantiateItem returns the page view itself
            // as the key object.
            val isFromObject = obs == v
            MethodTracer.o(49306)
            return isFromObject
        }
    }
}
