/*
 * Shows a floating notice banner that slides in from the right, shows its text as a scrolling
 * marquee over a background, then slides out to the left. startAnim filters the comment, calls
 * init to inflate the stub on first use and reset position, picks a background (dynamic effect,
 * PAG animation for type 2, or an image), sets the HTML text and starts the enter slide. When the
 * enter slide ends, a delayed post is scheduled and the marquee starts; both feed onRepeatTick,
 * which starts the exit slide on the second tick. When the exit slide ends, the views are reset
 * and the dismiss listener runs; the animating flag, repeatCount and comment are shared across
 * these callbacks.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.ZalneRaMarqueeTextView
import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment
import com.zentezo.zalnera.live.service.roomFloat.contract.LuckBagMsgNoticeComponent
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

class LiveFloatScreenNoticeView(mainView: View, private val clickListener: View.OnClickListener?) : LuckBagMsgNoticeComponent.IView {

    /**
     * Holds the ViewStub until init replaces it with the inflated view; the lazy animators bind
     * whichever view this holds when first used, which in startAnim is after init has inflated it.
     */
    var rootView: View = mainView
        private set
    private var floatImage: ImageView? = null
    private var marqueeText: ZalneRaMarqueeTextView? = null
    private var effectView: CommonEffectWalrusView? = null
    /**
     * Read once; sets both the slide distance and the banner size.
     */
    private val screenWidth  = ViewUtils.getScreenWidth(mainView.context)

    private var comment: BroadcastComment? = null

    /**
     * True from the enter slide's start until the exit slide ends or stopAnimation clears it; it
     * gates both the delayed tick and the exit.
     */
    private var animating = false
    private var dismissListener: (() -> Unit)? = null
    private var repeatCount = 0
    /**
     * A single Runnable instance, so removeCallbacks in stopAnimation can cancel the pending post.
     */
    private val repeatRunnable = Runnable { onRepeatTick() }

    private val inAnimatorLazy = lazy {
        // Slides the banner from one screen width off the right edge to its resting place over 500
        // ms.
        ObjectAnimator.ofFloat(rootView, "translationX", screenWidth.toFloat(), 0f).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(3227)
                    PPCommonLogServiceProvider.get().floatScreen.i(
                        "飘屏动画开始进入 commentId=${comment?.id}, visible=${rootView.isVisible()}"
                    )
                    animating = true
                    repeatCount = 0
                    MethodTracer.o(3227)
                }

                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(3226)
                    PPCommonLogServiceProvider.get().floatScreen.i(
                        "飘屏动画进入结束 " +
                                " commentId=${comment?.id}, visible=${rootView.isVisible()}"
                    )
                    // Android calls onAnimationEnd after cancel too; stopAnimation clears
                    // animating first, so a cancelled enter slide schedules no tick and starts no
                    // marquee.
                    if (animating) {
                        // This tick fires 3500 ms after arrival and counts toward the two ticks
                        // onRepeatTick needs.
                        rootView.postDelayed(repeatRunnable, 3500)
                        marqueeText?.startScrolling()
                    }
                    MethodTracer.o(3226)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private val outAnimatorLazy = lazy {
        // Moves the banner from rest to one screen width off the left edge.
        ObjectAnimator.ofFloat(rootView, "translationX", 0f, -screenWidth.toFloat()).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(3230)
                    animating = false
                    // The reset runs before the listener, so the listener sees the banner already
                    // gone and cleared.
                    resetViews()
                    dismissListener?.invoke()
                    MethodTracer.o(3230)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun getInAnimator() = inAnimatorLazy.value
    private fun getOutAnimator() = outAnimatorLazy.value

    /**
     * Does nothing unless animating. If the exit slide is running, cancelling it still fires its
     * onAnimationEnd, so the views are reset and the dismiss listener runs.
     */
    private fun stopAnimation() {
        MethodTracer.i(3244)
        if (animating) {
            animating = false
            getInAnimator().cancel()
            getOutAnimator().cancel()
            rootView.removeCallbacks(repeatRunnable)

        }
        MethodTracer.o(3244)
    }

    private fun resetViews() {
        MethodTracer.i(3249)
        // Before inflation the child views are null and rootView is still the stub, so there is
        // nothing to reset.
        if (isInflated()) {
            marqueeText?.stopScrolling()
            floatImage?.setImageBitmap(null)
            effectView?.interruptAnim()
            rootView.setGone()
            repeatCount = 0
        }
        MethodTracer.o(3249)
    }

    /**
     * ViewStub.inflate returns the inflated layout, so rootView stops being a ViewStub after init.
     */
    private fun isInflated() = rootView !is ViewStub

    // The exit animation only starts once the marquee has come round a second time
    private fun onRepeatTick() {
        MethodTracer.i(3251)
        // Ticks come from both the delayed post and the marquee's repeat listener, in either
        // order. For example, the post gives 1 and the first marquee repeat gives 2, which starts
        // the exit.
        repeatCount++
        if (repeatCount > 1 && animating) {
            getOutAnimator().start()
        }
        MethodTracer.o(3251)
    }

    private fun loadBackgroundImage() {
        MethodTracer.i(3245)
        val imgUrl = comment?.backgroundUrl
        // A null or empty URL goes straight to the packaged default drawable.
        if (!TextUtils.isNullOrEmpty(imgUrl)) {
            LiveImageLoader.newBuilder()
                .setUrl(imgUrl)
                .loadWithListener(object : ImageLoadingListener {
                    override fun onException(url: String?, view: View?, e: Exception?) {
                        MethodTracer.i(3233)
                        showDefaultBackground()
                        MethodTracer.o(3233)
                    }

                    override fun onResourceReady(url: String?, view: View?, resource: Bitmap?) {
                        MethodTracer.i(3234)
                        // A null bitmap leaves the image hidden, as init left it.
                        if (resource != null) {
                            floatImage?.let {
                                it.setImageBitmap(resource)
                                it.setVisible()
                            }
                        }
                        MethodTracer.o(3234)
                    }
                })
        } else {
            showDefaultBackground()
        }
        MethodTracer.o(3245)
    }

    private fun playPagAnim() {
        MethodTracer.i(3247)
        // Returns without playing when the view is not inflated.
        val effect = effectView ?: run {
            MethodTracer.o(3247)
            return
        }
        effect.setAnimViewScaleType(WalrusScaleType.FIT_CENTER_WIDTH)
        val params = WalrusAnimParams(
            comment?.svgaUrl
        ).apply { loop = -1 }
        // svgaUrl is handed over as the PAG source; init and resetViews stop the animation with
        // interruptAnim.
        effect.playAnim(WalrusAnimType.TYPE_PAG, params)
        effect.setAnimListener(object : AbstractMagicGiftAnimListener() {
            override fun onAnimationStart() {
                MethodTracer.i(3236)
                super.onAnimationStart()
                PPCommonLogServiceProvider.get().floatScreen.i("飘屏pag背景 开始播放")
                MethodTracer.o(3236)
            }

            override fun onAnimationEnd() {
                MethodTracer.i(3238)
                super.onAnimationEnd()
                PPCommonLogServiceProvider.get().floatScreen.i("飘屏pag背景 播放结束" + " visible =${effect.isVisible()}")
                MethodTracer.o(3238)
            }

            override fun onError(errorMsg: String?) {
                MethodTracer.i(3235)
                // A failed PAG animation falls back to the static default background.
                showDefaultBackground()
                PPCommonLogServiceProvider.get().floatScreen.i("飘屏pag背景 onError " + errorMsg)
                MethodTracer.o(3235)
            }

            override fun onAnimationCancel() {
                MethodTracer.i(3237)
                super.onAnimationCancel()
                PPCommonLogServiceProvider.get().floatScreen.i("飘屏pag背景 被取消")
                MethodTracer.o(3237)
            }
        })
        effect.setVisible()
        MethodTracer.o(3247)
    }

    private fun showDefaultBackground() {
        MethodTracer.i(3246)
        floatImage?.let {
            it.setImageDrawable(AppCompatResources.getDrawable(rootView.context, R.drawable.live_ic_float_default_bg))
            it.setVisible()
        }

        MethodTracer.o(3246)
    }

    override fun getEnterRoomStatus() = 0

    override fun init() {
        MethodTracer.i(3242)
        if (!isInflated()) {
            // The banner keeps a 375:160 aspect ratio, e.g. a 1080 px screen gives 460.8, stored
            // as 460 px.
            val height = screenWidth * 160f / 375f

            // ViewStub.inflate applies the stub's layout params to the inflated view, so the size
            // must be set before inflating.
            val lp = rootView.layoutParams
            lp?.width = screenWidth
            lp?.height = height.toInt()

            rootView = (rootView as ViewStub).inflate()
            floatImage = rootView.findViewById(R.id.live_float_img)
            effectView = rootView.findViewById(R.id.live_float_anim)
            marqueeText = rootView.findViewById(R.id.live_float_content)

            val textLp = marqueeText?.layoutParams
            if (textLp is ViewGroup.MarginLayoutParams) {
                // Using the unrounded height: 460.8 × 43/200 gives 99 px bottom, and 10% of 1080
                // gives 108 px on each side.
                textLp.bottomMargin = (height * (43f / 200f)).toInt()
                textLp.leftMargin = (screenWidth * 0.1f).toInt()
                textLp.rightMargin = (screenWidth * 0.1f).toInt()
            }

            // Routes marquee repeats into the same counter as the delayed post.
            marqueeText?.setOnRepeatListener { repeatRunnable.run() }
            clickListener?.let {
                marqueeText?.setOnClickListener(it)
            }
        }

        // Every call parks the banner off the right edge and hides both background views, until
        // the chosen background source shows one of them.
        rootView.translationX = screenWidth.toFloat()
        rootView.setVisible()
        floatImage?.let {
            it.setGone()
        }
        effectView?.let {
            it.interruptAnim()
            it.visibility = View.GONE
        }
        MethodTracer.o(3242)
    }

    override fun startAnim(broadcastComment: BroadcastComment?) {
        MethodTracer.i(3243)
        if (broadcastComment == null) {
            MethodTracer.o(3243)
            return
        }
        // Only notifyType 1 is shown; null or other comments return before any state changes.
        if (broadcastComment.notifyType != 1) {
            MethodTracer.o(3243)
            return
        }

        comment = broadcastComment
        PPCommonLogServiceProvider.get().floatScreen.i(
            "播放直播间飘屏: " + broadcastComment.id
                    + ",type=" + broadcastComment.type
                    + " "
        )
        // init must come before any child view is touched, since the children are only found after
        // inflation.
        init()

        val dynamicEffect = broadcastComment.dynamicEffect
        var played = false
        if (dynamicEffect != null) {
            PPCommonLogServiceProvider.get().floatScreen.i("飘屏播放 dynamicEffect")
            effectView?.quickVisible(true)
            // A dynamic effect counts only if showEffect returns non-null; otherwise type 2 plays
            // the PAG animation and all other types load a background image.
            effectView?.showEffect(dynamicEffect)?.let { played = true }
        }
        if (!played) {
            if (broadcastComment.type == 2) {
                playPagAnim()
            } else {
                loadBackgroundImage()
            }
        }
        val text = broadcastComment.content
        // Null or empty content keeps whatever text the marquee already holds.
        if (!text.isNullOrEmpty()) {
            marqueeText?.let {
                it.setText(HtmlCompat.fromHtml(broadcastComment.content, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        }
        // Clears the previous banner's pending tick and animators, so a comment arriving
        // mid-display restarts cleanly from the enter slide.
        stopAnimation()
        getInAnimator().start()
        MethodTracer.o(3243)
    }

    override fun onResume() {}

    override fun onStop() {}

    /**
     * Cancels any pending tick or running slide and hides the banner; the dismiss listener runs
     * only if the exit slide was cut short.
     */
    override fun onDestory() {
        MethodTracer.i(3248)
        stopAnimation()
        resetViews()
        MethodTracer.o(3248)
    }

    override fun isAnimating(): Boolean {
        return animating
    }

    /**
     * Runs once each exit slide finishes, after the views are reset.
     */
    fun setDismissListener(listener: () -> Unit) {
        MethodTracer.i(3250)
        dismissListener = listener
        MethodTracer.o(3250)
    }
}
