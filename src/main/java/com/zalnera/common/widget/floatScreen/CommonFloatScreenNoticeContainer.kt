/*
 * Drives a full-width broadcast banner that slides in from the right, waits, then slides out to
 * the left, and inflates its layout from a ViewStub the first time one is shown. showBroadcast
 * stores the comment, places the view offscreen and gives the effect to the walrus view. The
 * walrus view's start block then sets the marquee text and starts inAnimator. When inAnimator
 * ends, hideRunnable is posted for 3.5 s, and each marquee repeat also runs it. Depending on
 * repeatEnabled and repeatCount, hideRunnable starts outAnimator, whose end resets the view and
 * calls the dismiss listener. playing and repeatCount are shared by the animators, the runnable
 * and stopAnimation.
 */
package com.zalnera.common.widget.floatScreen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.HtmlCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.GlobalBroadcastComment
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.common.widget.CommonMarqueeTextView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R

@StabilityInferred(parameters = 0)
class CommonFloatScreenNoticeContainer(mainView: View, private val clickListener: View.OnClickListener?) {

    /**
     * When false, the first hideRunnable run starts the slide-out; when true, it takes a second
     * run while playing.
     */
    private var repeatEnabled: Boolean = true

    private var marqueeTextView: CommonMarqueeTextView? = null
    private var effectWalrusView: CommonEffectWalrusView? = null

    private var broadcastComment: GlobalBroadcastComment? = null
    private var playing: Boolean = false

    private var dismissListener: (() -> Unit)? = null
    /**
     * Counts hideRunnable runs since the current slide-in started; reset by inAnimator's start and
     * by resetView.
     */
    private var repeatCount: Int = 0

    /**
     * Starts as the ViewStub and is replaced by the inflated view in prepareView; isInflated tells
     * the two apart by type.
     */
    private var mainView: View = mainView

    private val screenWidth: Int = ViewUtils.getScreenWidth(mainView.context)

    private val hideRunnable = Runnable {
        // With repeating on, whichever comes first, the delayed post or a marquee repeat, makes
        // the count 1 and does nothing; the next run makes it 2 and starts the slide-out if still
        // playing.
        repeatCount++
        if (!repeatEnabled || (repeatCount > 1 && playing)) {
            outAnimator.start()
        }
    }

    /**
     * Lazy, so the target is read at first use, which comes after prepareView has swapped in the
     * inflated view.
     */
    private val inAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(getMainView(), "translationX", screenWidth.toFloat(), 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (playing) {
                        // Skipped when stopAnimation cleared playing before cancelling, since
                        // cancel also triggers this end callback.
                        getMainView().postDelayed(hideRunnable, 1000 * 3 + 500)
                        marqueeTextView?.restartScroll()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    playing = true
                    repeatCount = 0
                }

            })
        }
    }
    private val outAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(getMainView(), "translationX", 0f, -screenWidth.toFloat()).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Also reached when stopAnimation cancels a running slide-out, because cancel
                    // calls onAnimationEnd.
                    playing = false
                    resetView()
                    dismissListener?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
        }
    }

    fun getMainView(): View {
        return mainView
    }

    fun isPlaying(): Boolean {
        return playing
    }

    private fun stopAnimation() {
        if (playing) {
            playing = false
            inAnimator.cancel()
            outAnimator.cancel()
            // Drops a pending hideRunnable so it cannot start a slide-out for the next banner.
            mainView.removeCallbacks(hideRunnable)
        }

    }

    fun setRepeatEnabled(enabled:Boolean){
        repeatEnabled = enabled
    }

    private fun isInflated(): Boolean {
        return mainView !is ViewStub
    }

    private fun resetView() {
        if (isInflated()) {
            marqueeTextView?.stopScroll()
            effectWalrusView?.interruptAnim()
            // Does nothing before inflation, so a ViewStub is never hidden or touched here.
            mainView.setGone()
            repeatCount = 0
        }
    }

    /**
     * 显示视图
     */
    fun setViewVisible() {
        if (isInflated()) {
            mainView.setVisible()
        }
    }

    /**
     * 隐藏视图
     */
    fun setViewInvisible() {
        if (isInflated()) {
            mainView.setInVisible()
        }
    }

    fun showBroadcast(globalBroadcastComment: GlobalBroadcastComment?) {

        // A comment without an effect is ignored, leaving any current banner and stored comment
        // unchanged.
        if (globalBroadcastComment?.effect == null) return

        broadcastComment = globalBroadcastComment
        prepareView()
        PPCommonLogServiceProvider.get().floatScreen.i("播放全站飘屏: ${globalBroadcastComment.id}")
        globalBroadcastComment.effect?.let { loadAnimation(it, globalBroadcastComment.content) }

    }

    private fun prepareView() {
        if (!isInflated()) {
            // Height keeps a 160:375 ratio to screen width; 1080 px gives 460.8, set as 460. The
            // size goes on the stub's params before inflate so the inflated view receives it.
            val height = screenWidth * 160.0f / 375.0f
            val layoutParams = mainView.layoutParams
            layoutParams?.run {
                width = screenWidth
                this.height = height.toInt()
            }
            mainView = (mainView as ViewStub).inflate()
            effectWalrusView = mainView.findViewById(R.id.global_float_anim)
            marqueeTextView = mainView.findViewById(R.id.global_float_content)
            marqueeTextView?.layoutParams?.run {
                if (this is ViewGroup.MarginLayoutParams) {
                    // With a 1080 px width, the bottom margin is 460.8 × 0.215 = 99 px and the
                    // side margins are 108 px each.
                    this.bottomMargin = (height * 0.215f).toInt()
                    this.leftMargin = (screenWidth * 0.1f).toInt()
                    this.rightMargin = (screenWidth * 0.1f).toInt()
                }
            }

            // Each marquee repeat counts as one hideRunnable run.
            marqueeTextView?.setOnRepeatListener {
                hideRunnable.run()
            }
            clickListener?.let { marqueeTextView?.setOnClickListener(it) }
        }
        // Matches inAnimator's start value, so the banner stays offscreen until the slide-in, on
        // every show.
        mainView.translationX = screenWidth.toFloat()
        mainView.setVisible()
        // Stops any earlier effect and hides the walrus view before loadAnimation calls
        // showEffect.
        effectWalrusView?.interruptAnim()
        effectWalrusView?.visibility = View.GONE
    }

    private fun loadAnimation(effect: CommonEffectInfo?, content: String) {
        if (effect == null) return
        effectWalrusView?.showEffect(effect)
        effectWalrusView?.mStartBlock = {
            if (content.isNotEmpty()) {
                // Content is parsed as HTML in legacy mode; empty content keeps the previous text.
                marqueeTextView?.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
            stopAnimation()
            inAnimator.start()
        }
    }

    fun dismiss(){
        // The dismiss listener is only called here if a slide-out was running, because its cancel
        // triggers the end callback.
        stopAnimation()
        resetView()
    }

    fun onPause() {
    }

    fun onResume() {
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
