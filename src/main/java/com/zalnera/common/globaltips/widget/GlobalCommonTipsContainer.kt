/*
 * A frame layout that holds a vertical list of tip views, sliding each one down into place and
 * back up out of sight, and that can slide itself in or out as a whole. Requests to add, dismiss
 * or destroy are posted to the inner layout's queue, so the work runs on the UI thread after any
 * pending layout. Each tip builds its own view, and that view is later found through a view tag
 * equal to its tip id, both for hiding it and for the showing query. The controller set by
 * bindController is passed to every tip view as it is rendered, so a tip added before binding gets
 * a null controller.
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

import com.zalnera.base.ext.dp
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.ICommonGlobalTipController
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 自定义容器
 */
class GlobalCommonTipsContainer @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), ITopPushView, IGlobalCommonTipsContainer {

    private val tag = "GlobalTipsContainer"
    private var containerLayout: LinearLayout? = null
    private var controller: ICommonGlobalTipController? = null
    /**
     * Reported through clippingEnabled; it starts true and only setClipEanble changes it.
     */
    private var clipEnabled = true

    private var animationTransDistance = 179.dp

    init {
        // If the layout has no view with this id, containerLayout stays null and every tip
        // operation silently does nothing.
        inflate(ctx, R.layout.live_global_tip_container, this)
        containerLayout = findViewById(R.id.ll_global_tip_container)
    }

    override fun bindController(controller: ICommonGlobalTipController) {
        this.controller = controller
    }

    override fun clippingEnabled(): Boolean {
        return clipEnabled
    }

    fun setClipEanble(clipEnble: Boolean) {
        clipEnabled = clipEnble
    }

    override fun destoryContainer() {
        // The whole container slides out and becomes GONE, but its tip views stay attached.
        containerLayout?.post {
            Logz.tag(tag).i("容器正在清理所有Tip")
            dismiss()
        }
    }

    override fun addTip(tip: IGlobalTip) {
        containerLayout?.post {
            showTipNow(tip)
        }

    }

    override fun getTopView(): View {
        return this
    }

    override fun exitAnimDuration(): Long {
        return 300L
    }

    /**
     * 将指定的Tip显示出来
     */
    private fun showTipNow(tip: IGlobalTip) {
        Logz.tag(tag).i("容器马上展示 ${tip.getTipId()}")
        val tipView = createTipView(tip)
        // The built view is added only when it is also a View; otherwise the tip is silently
        // dropped.
        if (tipView is View) {
            // Kept invisible while it is added so it is laid out without flashing, and the post
            // waits until its height is known before animateIn reads it.
            tipView.visibility = View.INVISIBLE
            containerLayout?.addView(tipView)
            tipView.post { animateIn(tipView) }
        }
    }

    /**
     * 将指定的Tip隐藏
     */
    private fun hideTipNow(tip: IGlobalTip) {
        Logz.tag(tag).i("容器马上隐藏 ${tip.getTipId()}")
        containerLayout?.let {
            // If no view carries this tag, for example because it was already removed, nothing
            // happens.
            val view = it.findViewWithTag<View>(tip.getTipId())
            if (view != null) {
                animateOut(view) {
                    Logz.tag(tag).i("容器 remove View")
                    // Removal waits for the end of the exit animation, after the view has been set
                    // to GONE.
                    containerLayout?.removeView(view)
                }
            }
        }
    }

    override fun dismissTip(tip: IGlobalTip) {
        containerLayout?.post {
            hideTipNow(tip)
        }
    }

    override fun reset() {

    }

    /**
     * 创建Tip的View
     */
    private fun createTipView(tip: IGlobalTip): IGlobalTipView {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The view gets full width and its own content height.
        return tip.getTipsView(context).renderTip(tip, controller).setParams(tip.getTipId(), params)
    }

    override fun show() {
        this.post {
            Logz.tag(tag).i("容器show被调用")
            animateIn(this)
        }
    }

    override fun dismiss() {
        Logz.tag(tag).i("容器dismiss被调用")
        post {
            animateOut(this)
        }
    }

    /**
     * 入场动画  【带动画效果的显示】
     */
    private fun animateIn(view: View) {
        // The view starts exactly its own height above its resting place: with a height of 120 px
        // it moves from -120 to 0 over 300 ms.
        view.translationY = -view.height.toFloat()
        view.visibility = View.VISIBLE
        val `in`: Animator =
            ObjectAnimator.ofFloat(view, "translationY", -view.height.toFloat(), 0f)
        `in`.duration = 300
        `in`.addListener(AnimationEndListener())
        val set = AnimatorSet()
        set.playSequentially(`in`)
        set.start()

    }

    /**
     * 出场动画  【带动画效果的隐藏】
     */
    private fun animateOut(view: View, animBlock: () -> Unit = {}) {
        val out =
            ObjectAnimator.ofFloat(view, "translationY", 0f, -view.height.toFloat())
        out.duration = 300
        out.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Logz.tag(tag).i("容器 gone")
                view.visibility = View.GONE
                animBlock.invoke()
            }
        })
        val set = AnimatorSet()
        set.playSequentially(out)
        set.start()
    }

    override fun queryTipHasShowing(tip: IGlobalTip): Boolean {
        // This stays true during the exit animation, until the view is removed.
        return containerLayout?.findViewWithTag<View?>(tip.getTipId()) != null
    }
}
