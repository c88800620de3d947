/*
 * Shows a pink guide bubble over the seat at the given position, bobs it up and down, then removes
 * it. The view model's attachBubbleToSeat receives a builder lambda. That lambda creates and
 * styles the bubble, records it and its animator on the view model, and returns the view. When the
 * animator ends, the view model's removeFollowEnterRoomBubble runs first and then the caller's
 * onDismiss.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

internal suspend fun LiveSayHiViewModel.showFollowEnterRoomBubbleLater(
    position: Int,
    msg: String,
    dependView: ViewGroup,
    onDismiss: () -> Unit
) {
    MethodTracer.i(15662)
    this.attachBubbleToSeat(position) { seatView, seatPosition ->
        MethodTracer.i(15660)
        val context: Context = seatView.getContext()
        // 创建 CommonGuideBubbleView
        val bubbleView = CommonGuideBubbleView(context).apply {
            setArrowRes(R.drawable.live_say_hi_bubble_arrow)
            val drawable = PPResUtil.getDrawable(R.drawable.bg_pink_common_bubble_view)
            setContentBackground(drawable)
            setContentColor(PPResUtil.getColor2(R.color.nb_white))
            showBubble(msg, seatView, dependView)
            // The bubble is stored on the view model, as is the animator below, so both can be
            // reached outside this lambda.
            followEnterRoomBubble = this

            // 创建并启动动画
            followEnterRoomAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, ViewUtils.dpToPx(-12f), 0f)
            followEnterRoomAnimator?.apply {
                duration = 1000L // 每次动画持续时间
                // With a repeatCount of 5 there are six plays in total, so at 1000ms each the
                // bubble bobs for about 6 seconds before onAnimationEnd fires.
                repeatCount = 5 // 重复次数
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        MethodTracer.i(15659)
                        super.onAnimationEnd(animation)
                        // The view model's bubble state is cleared before the caller is notified
                        // through onDismiss.
                        removeFollowEnterRoomBubble()
                        onDismiss()
                        MethodTracer.o(15659)
                    }
                })

                start()
            }
        }

        MethodTracer.o(15660)
        bubbleView // 返回创建的 CommonGuideBubbleView
    }
    MethodTracer.o(15662)
}
