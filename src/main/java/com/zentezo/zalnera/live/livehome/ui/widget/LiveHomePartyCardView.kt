/*
 * A home-feed card that shows one trend item: name, text, a circular avatar and a horizontal photo
 * strip. switchNext binds each new item, and after the first bind it also animates the change. The
 * old content is captured as a bitmap that draw() paints on top while it fades and rises, and the
 * real content then slides in from below. The avatar pulses only while the item's status is 1, and
 * attach and detach resume or pause that pulse and end any running switch. Card and photo clicks
 * go to the view model fetched on attach and are reported with the tab set through setTabName.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.animation.addListener
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeTopAreaViewModel
import com.zentezo.zalnera.live.livehome.ui.fragment.showIndicatorIfNeed
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getParentPaddingLT
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.helper.getModels
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.commonbusiness.base.utils.QuickDrawable
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomePartyCardLayoutBinding

class LiveHomePartyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ILiveHomeAnimCard {

    companion object {
        /**
         * Applied as the card's fixed layout height in init.
         */
        val CARD_HEIGHT = 132.dp
        /**
         * Upper and lower limits for the border size computed in onLayout.
         */
        val BORDER_MAX_SIZE = 72.dp
        val BORDER_MIN_SIZE = 66.dp
    }

    private var viewModel: LiveHomeTopAreaViewModel? = null
    private var trendBean: LiveHomeTrendBean? = null
    /**
     * Non-null only while a switch animation runs; draw() paints it over the children, and the
     * animation's end listener clears it.
     */
    private var cacheDrawable: Drawable? = null;
    /**
     * The latest switch animation, ended before a new one starts and when the view detaches.
     */
    private var animatorSet: AnimatorSet? = null;
    /**
     * Stays false until the first switchNext bind, so the first item appears without an animation
     * because there is no old content to capture.
     */
    private var hasBound = false

    private val binding =
        LiveViewHomePartyCardLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val optionsLazy: Lazy<ImageLoaderOptions> = lazy {
        ImageLoaderOptions.Builder()
            .description("LiveHomePartyCardView")
            .setCircle(true)
            .build()
    }

    /**
     * An endless avatar pulse: after 500 ms it scales from 1 to 1.08 over 800 ms, then reverses.
     */
    private val avatarAnimator = ValueAnimator.ofFloat(1f, 1.08f).apply {
        startDelay = 500L
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        isLaidOut { w, h ->
            pivotX = w * 0.5f
            pivotY = h * 0.5f
        }
        addUpdateListener {
            val f = animatedValue as Float
            binding.avatar.apply {
                scaleX = f
                scaleY = f
            }
        }
    }

    private var tabName: String = ""
    private var tabId: String = ""

    init {
        // ViewGroups skip draw() by default when they have no background, which would stop the
        // cached snapshot from ever being painted.
        setWillNotDraw(false)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CARD_HEIGHT)
        binding.indicatorBg.background = QuickDrawable().setSolidColorRes(R.color.white).setCornerRadius(9).build()
        binding.photos.run {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            )
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // space between neighbouring photos
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = 4.dp
                    }
                }
            })
        }
        binding.indicator.setColorFilter(Color.parseColor("#FF8A00"))
        // Does nothing until a bean is bound, and the view model is only known after the first
        // attach.
        binding.root.setOnClickListener {
            trendBean?.let { bean ->
                viewModel?.operateTagTrend(
                    context,
                    bean.trendId,
                    bean.user.userId,
                    2,
                    tabId
                )
                LiveHomeCobuber.reportTrendClick(
                    5,
                    tabName,
                    bean
                )
            }
        }
    }

    /**
     * Renders mainContent at its current size into a bitmap, with the indicator drawn over it. The
     * bounds are set to mainContent's frame, shifted by the padding that getParentPaddingLT
     * returns. If anything throws, for example createBitmap with a zero width before layout, an
     * empty drawable is returned so the switch can still run.
     */
    private fun getCacheAnimDrawable(): BitmapDrawable {
        return try {
            binding.mainContent.run {
                val bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444).apply {
                        val canvas = Canvas(this)
                        this@run.draw(canvas)
                        drawIndicatorDrawable(this@run).draw(canvas)
                    }
                BitmapDrawable(resources, bitmap).apply {
                    setBounds(left, top, right, bottom)
                    val (pl, pt) = getParentPaddingLT()
                    bounds.offset(-pl, -pt)
                }
            }
        } catch (e: Throwable) {
            BitmapDrawable(resources)
        }
    }

    /**
     * Lays the indicator out again at its current frame and draws it into a bitmap. Its rect is
     * then mapped into the parent's coordinates so it lines up with the rest of the snapshot.
     */
    private fun drawIndicatorDrawable(parent: ViewGroup): Drawable {
        binding.indicator.run {
            layout(left, top, right, bottom)
            val bitmap = drawToBitmap()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            parent.offsetDescendantRectToMyCoords(this, rect)
            return BitmapDrawable(resources, bitmap).apply {
                bounds = rect
            }
        }
    }

    // Fades a snapshot of the old content upwards while the new content slides in
    private fun switchByAnim() {
        // Ending the previous switch runs its end listener, which drops the old snapshot and puts
        // mainContent back in its final state before the new capture.
        animatorSet?.end()
        // The capture happens before switchNext writes the new data, so the snapshot holds the
        // outgoing item.
        val cacheAnimDrawable = getCacheAnimDrawable().also { cacheDrawable = it }
        val cacheAlphaAnim = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 300L
            val bounds = Rect(cacheAnimDrawable.bounds)
            val sy = bounds.top
            val ey = (-12).dp
            val ie = IntEvaluator()
            addUpdateListener {
                cacheAnimDrawable.alpha = ((it.animatedValue as Float) * 255).toInt()
                // The top moves linearly from its start to -12dp. For example, with a start of
                // 24px and -12dp equal to -36px, halfway gives 24 + 0.5 × (-60) = -6px, while
                // alpha is 0.5 × 255 = 127.
                bounds.offsetTo(bounds.left, ie.evaluate(it.animatedFraction, sy, ey))
                cacheAnimDrawable.bounds = bounds
                // The snapshot is not a child view, so a redraw is needed for draw() to paint its
                // new position.
                invalidate()
            }
        }
        val contentAnim = binding.mainContent.run {
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 300L
                // The delay matches the fade's 300 ms, so the new content appears only after the
                // old one has gone, giving 600 ms in all.
                startDelay = 300L
                val ey = 12.dp.toFloat()
                // Set before the animation starts so the new content stays hidden and lowered
                // during the delay.
                translationY = ey
                alpha = 0f
                val fe = FloatEvaluator()
                addUpdateListener {
                    translationY = fe.evaluate(it.animatedFraction, ey, 0f)
                    alpha = it.animatedValue as Float
                }
            }
        }
        animatorSet = AnimatorSet().also {
            // Also fires when end() is called early by a newer switch or by detaching.
            it.addListener(onEnd = {
                cacheDrawable = null
                cacheAnimDrawable.callback = null
                invalidate()
            })
            it.playTogether(
                cacheAlphaAnim,
                contentAnim
            )
        }.also {
            it.start()
        }
    }

    private fun getOptions(): ImageLoaderOptions {
        return optionsLazy.value
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Painted after the children so the fading snapshot stays on top of the new content.
        cacheDrawable?.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewModel == null) {
            // Fetched on first attach; clicks before this are ignored through the null-safe calls.
            viewModel = getModels(LiveHomeTopAreaViewModel::class.java)
        }
        trendBean?.let {
            // Restarts the pulse after reattaching, resuming it if detach had paused it.
            if (it.status == 1) {
                if (avatarAnimator.isStarted) {
                    avatarAnimator.resume()
                } else {
                    avatarAnimator.start()
                }
                binding.indicator.showIndicatorIfNeed(1)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (avatarAnimator.isStarted) {
            // Paused rather than cancelled so the next attach can resume it.
            avatarAnimator.pause()
        }
        animatorSet?.end()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // 16.3% of the width, clamped to 66–72dp. For example, a width of 1080px at density 3
            // gives 176px, which is raised to the 198px minimum.
            val bSize = (width * 0.163f)
                .toInt()
                .coerceAtMost(BORDER_MAX_SIZE)
                .coerceAtLeast(BORDER_MIN_SIZE)
            val bl = binding.border.layoutParams
            // Layout params are only reassigned when the size differs, since reassigning them
            // requests another layout.
            if (null != bl && (bl.width != bSize || bl.height != bSize)) {
                bl.width = bSize
                bl.height = bSize
                binding.border.layoutParams = bl
            }
        }
    }

    private fun setImages(images: List<DetailImage>?) {
        binding.photos.run {
            // The adapter is created once and then only receives new data. Its callback reads
            // trendBean at click time, so clicks always follow the current item.
            if (adapter !is InnerAdapter) {
                adapter = InnerAdapter {
                    // A negative position means the holder is no longer bound to an item.
                    if (it < 0) {
                        return@InnerAdapter
                    }
                    trendBean?.let { bean->
                        viewModel?.showDraggedImageDialog(
                            context,
                            bean,
                            it,
                            tabId
                        )
                        LiveHomeCobuber.reportTrendClick(
                            4,
                            tabName,
                            bean
                        )
                    }
                }
            }
            (adapter as InnerAdapter).setNewData(images)
        }
    }

    private class InnerAdapter(private val onItemClick: ((adapterPosition: Int) -> Unit)? = null) :
        BaseQuickAdapter<DetailImage, LzViewHolder<ItemBean>>(R.layout.view_live_home_image) {

        private val optionsLazy: Lazy<ImageLoaderOptions> = lazy {
            ImageLoaderOptions.Builder()
                .description("LiveHomePartyCardView-InnerAdapter")
                .setCornersRadius(8.dp)
                .build()
        }

        private fun getOptions(): ImageLoaderOptions {
            return optionsLazy.value
        }

        override fun convert(helper: LzViewHolder<ItemBean>, item: DetailImage) {
            bindImage(helper, item)
        }

        /**
         * The click listener is set again on each bind and reads the position when tapped, so
         * reused holders report their current slot.
         */
        protected open fun bindImage(helper: LzViewHolder<ItemBean>, item: DetailImage) {
            val iv = helper.getView<ImageView>(R.id.image)
            if (iv == null) {
                return
            }
            LZImageLoader.getInstance().displayImage(
                item.url,
                iv,
                getOptions()
            )
            helper.itemView.setOnClickListener {
                onItemClick?.invoke(helper.adapterPosition)
            }
        }
    }

    /**
     * Stored only for passing along with the click handling and reporting.
     */
    override fun setTabName(tabId: String, tabName: String) {
        this.tabId = tabId
        this.tabName = tabName
    }

    override fun switchNext(data: Any) {
        // Data that is not a trend bean, or that has the same trendId as the current item, changes
        // nothing and triggers no animation.
        if (data !is LiveHomeTrendBean || trendBean?.trendId == data.trendId) {
            return
        }
        if (hasBound) {
            // Runs before the fields below change, so the snapshot still shows the old item.
            switchByAnim()
        }
        trendBean = data.also { bean ->
            binding.name.text = bean.user.name
            binding.desc.text = bean.content
            if (bean.status == 1) {
                avatarAnimator.start()
                binding.indicatorBg.setVisible()
                binding.border.setVisible()
            } else {
                avatarAnimator.cancel()
                binding.indicatorBg.setGone()
                // The border turns invisible and keeps its space, while the indicator background
                // is removed from the layout.
                binding.border.setInVisible()
            }
            binding.avatar.run {
                LZImageLoader.getInstance()
                    .displayImage(
                        bean.user.avator,
                        this,
                        getOptions()
                    )
            }
            binding.indicator.showIndicatorIfNeed(bean.status)
            setImages(bean.images)
        }
        hasBound = true
    }
}
