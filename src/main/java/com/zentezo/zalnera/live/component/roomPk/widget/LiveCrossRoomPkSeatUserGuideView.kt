/*
 * Guide overlay that stays hidden until alignBubbleTo places its tip bubble just above a target
 * view, then bounces the bubble in a loop. Placement turns both views' screen positions into
 * offsets within this layout and writes them as the bubble's margins. It then adds a one-shot
 * layout listener, so the bounce starts after those margins take effect. The bounce runs only
 * while the current live room's seat check and the room service switch both pass. Detaching from
 * the window cancels and drops the animator.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkSeatUserGuideViewBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveCrossRoomPkSeatUserGuideView @JvmOverloads
                        constructor(
                            context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
                        ) : ConstraintLayout(context, attrs, defStyleAttr), ICustomLayout, IBaseGudieView {
    // Inflated with this view as parent, so the bubble's margins are measured in this layout's
    // coordinate space.
    private val binding = LiveCrossRoomPkSeatUserGuideViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    // The single bounce animator; createTranslationAnimator replaces it and releaseAnimator clears
    // it.
    private var translationAnimator: ObjectAnimator? = null

    private val offsetDp: Float = 12f

    // Starts invisible so the bubble is never seen at an unaligned position; alignBubbleTo calls
    // setVisible after placing it.
    init {
        this.setInVisible()
        init(context, attrs, defStyleAttr)
    }

    /**
     * 创建一个平移动画
     * @param targetView 目标视图
     * @return ObjectAnimator 动画对象
     */
    private fun createTranslationAnimator(targetView: View): ObjectAnimator {
        MethodTracer.i(6743)
        // Cancels any earlier animator so two animators never drive the same translationY.
        translationAnimator?.cancel()
        // Keyframes 0, minus offset, 0: at density 3, 12dp is 36px, so each cycle lifts the bubble
        // 36px and returns it.
        val translationAnimator = ObjectAnimator.ofFloat(
            targetView,
            "translationY",
            0f,
            -ViewUtils.dpToPx(ApplicationContext.getAppContext(), offsetDp).toFloat(),
            0f
        )
        this.translationAnimator = translationAnimator
        MethodTracer.o(6743)
        return translationAnimator
    }

    /**
     * 启动气泡动画
     */
    private fun startBubbleAnimation() {
        MethodTracer.i(6741)
        // The bubble bounces only when a seat is occupied in the current live and the room service
        // switch is on; otherwise it stays still.
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId()) && LiveConfigDataManager.getInstance().getRoomServiceSwitch()){
            val translationAnimator = createTranslationAnimator(binding.bubbleView)
            // One full up-and-down cycle per second, repeated with constant speed.
            translationAnimator.duration = 1000
            // 无限重复播放
            translationAnimator.repeatCount = ObjectAnimator.INFINITE
            // 设置插值器为线性，这样动画速度是恒定的
            translationAnimator.interpolator = LinearInterpolator()
            translationAnimator.start()
        }
        MethodTracer.o(6741)
    }

    private fun releaseAnimator(){
        MethodTracer.i(6744)
        // Only a running animator is cancelled; a stopped one is simply dropped below.
        translationAnimator?.takeIf { it.isRunning }?.let {
            it.removeAllListeners()
            it.cancel()
        }
        this.translationAnimator = null
        MethodTracer.o(6744)
    }

    private fun stopAnimation() {
        MethodTracer.i(6742)
        releaseAnimator()
        MethodTracer.o(6742)
    }

    fun alignBubbleTo(targetView: View) {
        MethodTracer.i(6740)
        // Screen positions and sizes mean nothing before attach and layout, so the call is posted
        // again, and each retry repeats this check until ready.
        if (!isAttachedToWindow || !isLaidOut) {
            post { showBubbleAt(this, targetView) }
            MethodTracer.o(6740)
            return
        }
        // A detached target returns without placing or showing the bubble.
        if (!targetView.isAttachedToWindow) {
            MethodTracer.o(6740)
            return
        }

        // Uses the laid-out height first, then the last measured height.
        val bubbleLayoutParams = binding.bubbleView.takeIf { it.height > 0 }?.height ?: binding.bubbleView.measuredHeight
        val bubbleHeight = if (bubbleLayoutParams > 0) {
            bubbleLayoutParams
        } else {
            // Unspecified specs make the bubble report the natural height of its content.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.bubbleView.measure(widthSpec, heightSpec)
            binding.bubbleView.measuredHeight
        }

        if (bubbleHeight <= 0) {
            MethodTracer.o(6740)
            return
        }

        val targetLocation = IntArray(2)
        val selfLocation = IntArray(2)
        targetView.getLocationOnScreen(targetLocation)
        this.getLocationOnScreen(selfLocation)

        // Subtracting screen positions gives the target's origin relative to this layout.
        val targetX = targetLocation[0] - selfLocation[0]
        val targetY = targetLocation[1] - selfLocation[1]

        // Example: target at x=100, width 80, density 3 (32dp = 96px) gives 100 + 40 - 96 = 44px.
        val marginLeft = targetX + targetView.width / 2 - 32.dp
        // Puts the bubble's bottom on the target's top: targetY 500 and height 120 give a top
        // margin of 380.
        val marginTop = targetY - bubbleHeight

        (binding.bubbleView.layoutParams as? LayoutParams)?.let {
            // Start and left margins get the same value, so the result does not depend on which
            // one the layout resolves.
            it.marginStart = marginLeft
            it.leftMargin = marginLeft
            it.topMargin = marginTop
            binding.bubbleView.layoutParams = it
        }

        // The listener removes itself on its first call, so each placement starts the bounce only
        // once, after the new margins are laid out.
        this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                MethodTracer.i(6737)
                this@LiveCrossRoomPkSeatUserGuideView.removeOnLayoutChangeListener(this)
                startGuideAnimation(this@LiveCrossRoomPkSeatUserGuideView)
                MethodTracer.o(6737)
            }
        })
        this.requestLayout()

        this.setVisible()
        MethodTracer.o(6740)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_cross_room_pk_seat_user_guide_view
    }

    // Runs from the init block after binding exists; sets the finger SVGA effect and the bubble's
    // tip text with its arrow.
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(6738)
        binding.fingerView.showEffect(
            CommonEffectInfo("assets://svga/anim_live_seat_guide.svga", 3)
        )
        binding.bubbleView.setContentArrowSide(getString(R.string.live_user_guide_entermain_seat_tip), true)
        MethodTracer.o(6738)
    }

    // Stops the infinitely repeating animator once the view leaves the window.
    override fun onDetachedFromWindow() {
        MethodTracer.i(6739)
        super.onDetachedFromWindow()
        this.stopAnimation()
        MethodTracer.o(6739)
    }

    override fun onReadySeatGuide() {
        // 无需处理
    }

    // Calls the interface's default implementation, wrapped in method tracing.
    override fun setViewLeftMargin(margin: Int) {
        MethodTracer.i(6745)
        super<IBaseGudieView>.setViewLeftMargin(margin)
        MethodTracer.o(6745)
    }

    override fun setViewTopMargin(margin: Int) {
        MethodTracer.i(6746)
        super<IBaseGudieView>.setViewTopMargin(margin)
        MethodTracer.o(6746)
    }

    private companion object {
        /**
         * Static-style wrappers that add tracing around the instance calls used by the posted
         * retry and the layout listener.
         */
        private fun startGuideAnimation(view: LiveCrossRoomPkSeatUserGuideView) {
            MethodTracer.i(6748)
            view.startBubbleAnimation()
            MethodTracer.o(6748)
        }

        private fun showBubbleAt(view: LiveCrossRoomPkSeatUserGuideView, targetView: View) {
            MethodTracer.i(6747)
            view.alignBubbleTo(targetView)
            MethodTracer.o(6747)
        }
    }
}
