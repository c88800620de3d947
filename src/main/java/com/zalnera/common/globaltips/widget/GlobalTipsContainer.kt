/*
 * Frame layout that holds a LinearLayout of tip views and slides each tip, and the container
 * itself, down into view and back up out of it. addTip asks the tip for its own view, rendered
 * with the controller from bindController, so binding must happen before tips arrive or their
 * views get a null controller. Tips are found again by a view tag equal to the tip id, which
 * dismissTip and queryTipHasShowing depend on. View work is posted to the main thread or a view's
 * queue. show and dismiss animate the whole container, while dismissTip animates and then removes
 * a single tip.
 */
package com.zalnera.common.globaltips.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class GlobalTipsContainer @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(ctx, attrs, defStyleAttr), ITopPushView, IGlobalTipsContainer {

    private val context = ctx

    private val logTag = "GlobalTipsContainer"

    private var tipContainer: LinearLayout? = null

    private var defaultHeight = 179.dp

    /**
     * Returned by clippingEnabled and changed through setClipEanble.
     */
    private var clipEnabled = true

    /**
     * Stays null until bindController runs; it is passed to every tip view created afterwards.
     */
    private var controller: IGlobalTipController? = null


    init {
        View.inflate(getContext(), R.layout.live_global_tip_container, this)
        tipContainer = findViewById<LinearLayout>(R.id.ll_global_tip_container)
    }

    override fun addTip(tip: IGlobalTip) {
        MethodTracer.i(46978)
        // If the layout has no view with the container id, tipContainer is null and addTip does
        // nothing.
        tipContainer?.apply {

            val runnable: Runnable = Runnable {
                Logz.tag(logTag).i("容器马上展示 ${tip.getTipId()}")
                val tipView = createTipView(tip)
                // A null result from createTipView is skipped, so nothing is added or animated.
                if (tipView is View) {
                    tipContainer?.addView(tipView)
                    showWithAnimation(tipView)
                }
            }

            // Posting while detached could leave the runnable waiting until attach, so a one-shot
            // attach listener is used instead. Either path removes itself so it fires at most
            // once. addTip comes on the tip manager's thread while the popup attaches on the main
            // thread, so the check and the listener are made there: an attach between them would
            // leave the tip never shown.
            MyTaskExecutor.postToMain(Runnable {
                if (isAttachedToWindow) {
                    post(runnable)
                } else {
                    addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            MethodTracer.i(46970)
                            // Removing itself first means a later re-attach cannot add the same
                            // tip a second time.
                            v.removeOnAttachStateChangeListener(this)
                            v.post(runnable)
                            MethodTracer.o(46970)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            MethodTracer.i(46971)
                            v.removeOnAttachStateChangeListener(this)
                            MethodTracer.o(46971)
                        }
                    })
                }
            })

        }
        MethodTracer.o(46978)
    }

    override fun bindController(controller: IGlobalTipController) {
        MethodTracer.i(46977)
        this.controller = controller
        MethodTracer.o(46977)
    }

    override fun clippingEnabled() = clipEnabled

    /**
     * Only hides the container through dismiss; the tip views stay inside tipContainer.
     */
    override fun destoryContainer() {
        MethodTracer.i(46982)
        tipContainer?.post {
            Logz.tag(logTag).i("容器正在清理所有Tip")
            dismiss()
        }
        MethodTracer.o(46982)
    }

    override fun dismiss() {
        MethodTracer.i(46985)
        Logz.tag(logTag).i("容器dismiss被调用")
        // The container as a whole slides up by its own height and ends as GONE.
        post {
            hideWithAnimation(this)
        }
        MethodTracer.o(46985)
    }

    override fun dismissTip(tip: IGlobalTip) {
        MethodTracer.i(46980)
        tipContainer?.post {
            Logz.tag(logTag).i("容器马上隐藏 ${tip.getTipId()}")
            // If no view carries this tip id, because it was never shown or has already been
            // removed, nothing happens.
            val tipView: View? = tipContainer?.findViewWithTag(tip.getTipId())
            if (tipView != null) {
                hideWithAnimation(tipView) {
                    Logz.tag(logTag).i("容器 remove View")
                    // The view is removed only after the slide finishes, so the exit animation
                    // stays visible.
                    tipContainer?.removeView(tipView)
                }
            }
        }
        MethodTracer.o(46980)
    }

    /**
     * Matches the 300 ms used in hideWithAnimation, so the two values must change together.
     */
    override fun exitAnimDuration() = 300L

    override fun getTopView(): View = this

    override fun queryTipHasShowing(tip: IGlobalTip): Boolean {
        MethodTracer.i(46981)
        // Remains true during the hide animation, until the view is actually removed.
        val result = tipContainer?.findViewWithTag<View>(tip.getTipId()) != null
        MethodTracer.o(46981)
        return result
    }

    fun setClipEanble(clipEnble: Boolean) {
        clipEnabled = clipEnble
    }

    override fun show() {
        MethodTracer.i(46983)
        post {
            Logz.tag(logTag).i("容器show被调用")
            showWithAnimation(this)
        }
        MethodTracer.o(46983)
    }


    private fun createTipView(tip: IGlobalTip): IGlobalTipView? {
        MethodTracer.i(46979)
        val layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The tip builds its own view from the context, then renders itself with the controller,
        // which is null if none has been bound yet.
        val created = tip.getTipsView(context).renderTip(tip, controller).setParams(tip.getTipId(), layoutParams)
        MethodTracer.o(46979)
        return created
    }

    private fun showWithAnimation(targetView: View) {
        MethodTracer.i(46984)
        // A new view is not yet laid out, so it is measured with unspecified specs to get a start
        // offset; a measured height of 120 px starts it at -120 and slides it to 0 over 300 ms.
        targetView.measure(0, 0)
        targetView.translationY = -targetView.getMeasuredHeight().toFloat()
        targetView.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(targetView, "translationY",
                -targetView.getMeasuredHeight().toFloat(),
                0f)
        animator.setDuration(300)

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(46976)
                super.onAnimationEnd(animation)
                MethodTracer.o(46976)
            }
        })

        // A set holding a single animator plays the same as that animator on its own.
        val animatorSetProxy = AnimatorSet()
        animatorSetProxy.playSequentially(animator)
        animatorSetProxy.start()
        MethodTracer.o(46984)
    }


    /**
     * 隐藏tip 过渡
     */
    private fun hideWithAnimation(view: View, onEnd: () -> Unit = {}) {
        MethodTracer.i(46986)
        // This uses the laid-out height, not a measured one; a view with height 0 does not move
        // and simply turns GONE after 300 ms.
        var animator = ObjectAnimator.ofFloat(view, "translationY",
                0f,
                -view.getHeight().toFloat())
        animator.setDuration(300)

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(46973)
                super.onAnimationEnd(animation)
                Logz.tag(logTag).i("容器 gone")
                // translationY is left at minus the height here; showWithAnimation resets it
                // before the next entry.
                view.visibility = View.GONE
                onEnd()
                MethodTracer.o(46973)
            }
        })

        var animatorSetProxy = AnimatorSet()
        animatorSetProxy.playSequentially(animator)
        animatorSetProxy.start()
        MethodTracer.o(46986)
    }

}
