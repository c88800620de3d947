/*
 * Keeps a vertical stack of tip views that slide down from the top when added and slide back up
 * and out when dismissed. Each public entry point posts its work to the view's message queue, so
 * the private show and hide helpers run on the UI thread after any pending layout. Every tip view
 * is tagged with its tipId, which is how later hide and query calls find it again. The container
 * as a whole uses the same slide animations for show and dismiss.
 */
package com.zalnera.match.widget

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
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.zalnera.match.R
import com.zalnera.match.bean.Tip
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.dorvinia.cylavik.lzlogan.Logz

class GlobalTipsContainer @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx, attrs, defStyleAttr),
    ITopPushView, IGlobalTipsContainer {
    private val TAG = "GlobalTipsContainer"
    private var controller: IGlobalTipController? = null
    private var containerView: LinearLayout? = null
    private fun generateTipView(tip: Tip): GlobalTipView {
        return GlobalTipView(context).renderTip(tip, controller).apply {
            // The tipId tag is the only link between a Tip and its view: hideTipNow and
            // queryTipHasShowing look it up with findViewWithTag, which returns just one match if
            // two tips share an id.
            tag = tip.tipId
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun generateTipViewV2(tip: Tip): GlobalTipViewV2 {
        return GlobalTipViewV2(context).renderTip(tip, controller).apply {
            tag = tip.tipId
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    init {
        inflate(context, R.layout.global_tip_container, this)
        containerView = findViewById(R.id.ll_global_tip_container)
    }

    /**
     * 立马展示一条消息给用户
     */
    private fun showTipNow(tip: Tip) {
        Logz.tag(TAG).i("容器马上展示 ${tip.tipId}")
        val tv = generateTipViewV2(tip)
        // INVISIBLE, unlike GONE, keeps the view in layout so it gets a real height, but hides it
        // until slideIn moves it above its slot; posting slideIn waits for that layout, since a
        // height of 0 would give no slide.
        tv.visibility = View.INVISIBLE
        // 挂载到容器内
        containerView?.addView(tv)
        // 添加动画展示到顶部
        tv.post { slideIn(tv) }
    }

    /**
     * 立马从窗口上隐藏掉一个tip
     */
    private fun hideTipNow(tip: Tip) {
        // A tip with no matching view is ignored; the view stays attached during the slide and is
        // removed only in the animation-end callback.
        Logz.tag(TAG).i("容器马上隐藏 ${tip.tipId}")
        // 在控件上找到此消息对应的视图
        containerView?.findViewWithTag<GlobalTipViewV2>(tip.tipId)?.let {
            // 从窗口上隐藏掉
            slideOut(it) {
                // 再把此view从父容器中移除
                containerView?.removeView(it)
            }
        }
    }

    /**
     * 清除状态
     */
    private fun clearAllTips() {
        Logz.tag(TAG).i("容器正在清理所有Tip")
        // Tip views are removed at once without their own animation; only the container itself
        // then slides out.
        containerView?.removeAllViews()
        dismiss()
    }

    /**
     * 立即执行隐藏容器
     */
    private fun performDismiss() {
        slideOut(this)
    }

    /**
     * 立即执行展示容器
     */
    private fun performShow() {
        Logz.tag(TAG).i("容器show被调用")
        slideIn(this)
    }

    /**
     * 滑入动画
     */
    private fun slideIn(view: View) {
        // Starts one full height above the resting spot, e.g. a 120px view goes from -120 to 0
        // over 300 ms.
        val translationY1 = -view.height.toFloat()
        view.translationY = translationY1
        view.visibility = View.VISIBLE
        val translationY0 = 0.0f
        val moveAnim = ObjectAnimator.ofFloat(view, "translationY", translationY1, translationY0)
        moveAnim.duration = 300
        moveAnim.addListener(TipShowAnimListener())
        AnimatorSet().apply {
            playSequentially(moveAnim)
            start()
        }
    }

    /**
     * 滑出动画
     */
    private fun slideOut(view: View, animBlock: () -> Unit = {}) {
        val translationY0 = 0.0f
        // Mirror of slideIn, moving from 0 to minus the height; TipHideAnimListener then sets GONE
        // and runs animBlock, which for the container is a no-op, so it stays attached but hidden.
        val translationY1 = -view.height.toFloat()
        val moveAnim = ObjectAnimator.ofFloat(view, "translationY", translationY0, translationY1)
        moveAnim.duration = 300
        moveAnim.addListener(TipHideAnimListener(view, animBlock))
        AnimatorSet().apply {
            playSequentially(moveAnim)
            start()
        }
    }

    override fun getTopView(): View {
        return this
    }

    override fun exitAnimDuration(): Long {
        // Matches the 300 ms used by slideOut.
        return 300
    }

    override fun clearState() {

    }

    override fun addTip(tip: Tip) {
        containerView?.post {
            showTipNow(tip)
        }
    }

    override fun bindController(controller: IGlobalTipController) {
        this.controller = controller
    }

    override fun destoryContainer() {
        containerView?.post {
            clearAllTips()
        }
    }

    override fun dismiss() {
        Logz.tag(TAG).i("容器dismiss被调用")
        post {
            performDismiss()
        }
    }

    override fun dismissTip(tip: Tip) {
        containerView?.post {
            hideTipNow(tip)
        }
    }

    override fun queryTipHasShowing(tip: Tip): Boolean {
        // True from the moment a tip view is added until its removal after the hide animation, so
        // a tip that is sliding out still counts as showing.
        return containerView?.findViewWithTag<View>(tip.tipId) != null
    }

    override fun show() {
        post {
            performShow()
        }
    }

    private class TipShowAnimListener() : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * Runs after the hide slide ends, making the view GONE before animBlock so it never reappears
     * at its resting place.
     */
    private class TipHideAnimListener(private val view: View, private val animBlock: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
            animBlock.invoke()
        }
    }
}
