/*
 * Shows a rounded panel that previews one cast-screen page image, a page counter and a minimize
 * button, and cross-fades between pages. renderData waits for the root's size, loads the new image
 * into the hidden back ImageView, sizes it against the root's aspect ratio, then calls
 * playSwapAnimation. The animation fades the front view out and the back view in. It then swaps
 * the two references, scrolls the inner scroll view to the top and clears the new back view.
 * Tapping the image opens the picker's image editor with the latest URL, and every touch asks the
 * parent not to intercept.
 */
package com.zentezo.zalnera.live.component.roomCastScreen.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.views.ClipConstraintLayout
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCastScreenExpandBinding
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode

/**
 * 直播间投屏预览
 */
class LiveCastScreenExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ClipConstraintLayout(context, attrs) {

    companion object {
    }
    /**
     * Stays null until setOnPanelItemClickListener is called, so minimize taps are ignored before
     * then.
     */
    private var onPanelItemClickListener: OnPanelItemClickListener? = null
    private val binding: LiveViewCastScreenExpandBinding
    /**
     * The front view is the visible page and the back view receives the next one; the references
     * swap after each cross-fade, so they alternate between ivCurrCastScreen and ivNextCastScreen.
     */
    private var frontImage: ImageView?=null
    private var backImage:ImageView?=null
    private var animatorSet: AnimatorSet? = null
    /**
     * The update lambda reads frontImage on each frame, so after a swap the same animator fades
     * whichever view is front at that moment; both animators are reused by every AnimatorSet.
     */
    private val hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { animation ->
            frontImage?.alpha = animation.animatedValue as Float
        }
    }

    private val showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animation ->
            backImage?.alpha = animation.animatedValue as Float
        }
    }
    /**
     * Holds the latest URL given to renderData. It is set before the image finishes loading and is
     * empty until the first call, which keeps the image tap inactive until then.
     */
    private var imageUrl: String = ""
    /**
     * Built once and reused each time the editor opens.
     */
    private val functionConfig = FunctionConfig.Builder().setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL).setShowNumber(false).build()
    init {
        binding = LiveViewCastScreenExpandBinding.inflate(LayoutInflater.from(context), this)
        initViews()
        initClickListeners()
    }

    private fun initViews() {
        ShapeUtils.of(0)
            .solidColor(R.color.nb_black_50)
            .cornerRadius(10f)
            .into(this)
        ShapeUtils.of(0)
            .solidColor(R.color.black_30)
            .cornerRadius(20f)
            .into(binding.tvIndex)
        setCorner(10.dp.toFloat())
        frontImage = binding.ivCurrCastScreen
        backImage = binding.ivNextCastScreen
    }

    /**
     * Wraps the one URL as both the thumbnail and the original path of a single BaseMedia, so the
     * editor shows only this page. It then records a full-image view event tagged with the current
     * live ID.
     */
    private fun openImagePicker(data: String) {
        SafeImagePicker.getInstance().editImages(
            context,
            functionConfig,
            ArrayList<BaseMedia>().apply {
                add(BaseMedia().apply {
                    thumbPath = data
                    originPath = data
                })
            }
        )
        LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint().trackViewFullImage(LivePlayerHelper.getInstance().getLiveId())

    }

    /**
     * 取消动效
     */
    private fun cancelAnimation(){
        // Ending a running set jumps its animators to their final values and fires onAnimationEnd,
        // so the pending swap still happens. The listeners are then removed so the discarded set
        // cannot call back later.
        if (animatorSet?.isRunning == true) animatorSet?.end()
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    /**
     * 切换动效
     */
    private fun playSwapAnimation() {
        if (frontImage == null) return
        if (backImage == null) return

        // Any earlier swap is finished first, so two sets never drive the shared animators at
        // once.
        cancelAnimation()

        val animatorSet = AnimatorSet().apply {
            playTogether(hideAnimator, showAnimator)
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Both views must be visible for the fade-out and fade-in to overlap.
                    backImage?.quickVisible(true)
                    frontImage?.quickVisible(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Example: if ivCurr is front and ivNext is back, afterwards ivNext (now fully
                    // opaque) is front and ivCurr (now transparent) is back, ready for the next
                    // load.
                    val temp = frontImage
                    frontImage = backImage
                    backImage = temp
                    // Returns the new page to its top over 1000 ms.
                    binding.svCastScreen.smoothScrollTo(0, 0, 1000)
                    // Drops the old page's drawable and hides that view until the next swap shows
                    // it.
                    backImage?.setImageResource(0)
                    backImage?.quickVisible(false)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        this.animatorSet = animatorSet
        animatorSet.start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //禁止父view拦截事件
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun getContainerView(): ConstraintLayout {
        return binding.clContainer
    }

    fun getImageContainerHeight(): Int {
        // Comes from the last layout pass, so it is 0 before the first layout.
        return binding.flImageContainer.height
    }

    fun getCurrScrollY(): Int {
        return binding.svCastScreen.scrollY
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }


    fun initClickListeners() {
        binding.ivMinimize.click {
            onPanelItemClickListener?.onMinimizeClick()
        }

        binding.flImageContainer.click {
            // Taps are ignored until renderData has supplied a non-empty URL.
            if (imageUrl.isNotEmpty()) openImagePicker(imageUrl)
        }
    }

    /**
     * 渲染数据
     * @param index 当前投屏页码
     * @param totalCount 总页数
     * @param imageUrl 图片地址
     */
    fun renderData(index: Int, totalCount: Int, imageUrl: String) {
        // The block receives the root's width and height. Cancelling first lets any running swap
        // complete and settle the references before the new image goes into backImage.
        binding.root.isLaidOut {width, height ->
            cancelAnimation()
            backImage?.let {
            GlideUtils.loadSized(context, imageUrl, it,  width, Int.MIN_VALUE, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; no swap is played, so the
                    // current page stays visible.
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    it.setImageDrawable(resource)
                    val layoutParams = it.layoutParams
                    if (layoutParams is FrameLayout.LayoutParams) {
                        val imageHeight = resource.intrinsicHeight
                        val imageWidth = resource.intrinsicWidth
                        // Example: a 1000×500 root gives vRatio 2; a 3000×1000 image (ratio 3)
                        // gets height 500, while a 1000×1000 image (ratio 1) wraps its content and
                        // can be scrolled. Missing sizes also fall back to wrap_content.
                        if (width > 0 && height > 0 && imageHeight > 0 && imageWidth > 0) {
                            val imgRatio = imageWidth / imageHeight.toFloat()
                            val vRatio = width / height.toFloat()
                            layoutParams.height = if (imgRatio > vRatio) {
                                height
                            } else {
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                        }
                        it.layoutParams = layoutParams
                    }
                    // The swap starts only once the new image is ready.
                    playSwapAnimation()
                    return false
                }
            })

            }
        }

        // Assigned at once rather than when the load finishes, so a tap during loading opens the
        // new URL.
        this@LiveCastScreenExpandView.imageUrl = imageUrl
        // Formats the page index and total count into the counter; the text falls back to empty if
        // context is null.
        binding.tvIndex.text = context?.getString(R.string.live_cast_screen_page_index, index, totalCount) ?: ""
    }

    fun setCorner(radius: Float) {
        // Applies the same radius to all four corners of the clip.
        setCornerRadii(radius, radius, radius, radius)
    }

    /**
     * 设置点击事件监听
     */
    fun setOnPanelItemClickListener(onPanelItemClickListener: OnPanelItemClickListener) {
        this.onPanelItemClickListener = onPanelItemClickListener
    }

    interface OnPanelItemClickListener {
        fun onMinimizeClick()
    }

    fun setOnScrollChangeListener(onScroll: (scrollY: Int) -> Unit) {
        // Forwards only the vertical offset of the inner scroll view and replaces any listener set
        // on it before.
        binding.svCastScreen.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScroll(scrollY)
        })
    }
}
