/*
 * Builds the reply bubble shown over a seat after a gift, using a line picked at random from a
 * string array resource. The bubble fades and slides in, and its removal is scheduled once that
 * entrance ends. The class implements Function2, so it can be passed wherever a (View, Float) ->
 * View builder is expected. Each bubble it creates is appended to the view model's replyViews
 * list.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import kotlin.random.Random

internal class GainGiftReplyBubbleFactory(private val viewModel: LiveSayHiViewModel) : Function2<View, Float, View> {
    override fun invoke(view: View, f: Float): View {
        MethodTracer.i(15687)
        val context = view.getContext()
        val commonGuideBubbleView = CommonGuideBubbleView(context)
        commonGuideBubbleView.setArrowRes(R.drawable.live_gift_reply_bubble_arrow)
        val drawable = PPResUtil.getDrawable(R.drawable.bg_live_gift_reply_bubble)
        commonGuideBubbleView.setContentBackground(drawable)
        commonGuideBubbleView.setContentColor(PPResUtil.getColor2(R.color.black_90))
        val stringArray = view.getContext().getResources().getStringArray(R.array.live_sing_seat_reply_txt)
        // random throws NoSuchElementException on an empty array, so the resource must hold at
        // least one entry.
        val str = stringArray.random(Random.Default)
        commonGuideBubbleView.showBubble(str, view, viewModel.dependView)
        val replyViews = viewModel.replyViews
        val bubble = commonGuideBubbleView
        val liveSayHiViewModel = viewModel
        // The bubble starts invisible and 12dp lower, and the 300ms animation raises it into place
        // while fading it to full opacity.
        bubble.setAlpha(0.0f)
        bubble.setTranslationY(12.dp)
        bubble.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                MethodTracer.i(15686)
                // Dismissal is scheduled only once the entrance ends: 1200L goes to
                // startDismissTask with a callback that removes this exact bubble.
                liveSayHiViewModel.startDismissTask(1200L) {
                    MethodTracer.i(15684)
                    liveSayHiViewModel.removeGainGiftReplyBubble(bubble)
                    MethodTracer.o(15684)
                }
                MethodTracer.o(15686)
            }
        }).start()
        // The flag takes the result of add; for an ArrayList like the one from
        // LiveSayHiReplyViews, that result is always true.
        viewModel.isGainGiftReplyShowing = replyViews.add(commonGuideBubbleView)
        MethodTracer.o(15687)
        return commonGuideBubbleView
    }
}
