/*
 * Attaches a clickable say-hi bubble to a seat through attachBubbleToSeat and marks both the
 * say-hi and follow bubble flags as showing. It also reports the current live duration to
 * onShowUserCardListener when the mic is off.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone

internal suspend fun LiveSayHiViewModel.showFollowSayHiBubbleLater(
    position: Int,
    heartSpaceBubbleText: String
) {
    MethodTracer.i(15676)
    this.attachBubbleToSeat(position) { seatView, seatPosition ->
        MethodTracer.i(15674)
        val bubbleView = createBubbleView(seatView.context)
        // onAnchorClick forwards a click on the anchor to performClick on the view it receives,
        // and then the bubble is shown.
        bubbleView.bindAnchor(seatView, heartSpaceBubbleText, seatPosition)
            .onAnchorClick { it.performClick() }
            .show()

        // 设置点击事件，点击时隐藏气泡
        bubbleView.click {
            // The bubble is hidden locally first, then the view model's follow say-hi bubble is
            // removed.
            bubbleView.setGone()
            removeFollowSayHiBubble()
        }
        this.isSayHiBubbleShowing = true
        this.isFollowBubbleShowing = true
        MethodTracer.o(15674)
        bubbleView // 返回创建的气泡视图
    }
    // This check sits outside the builder lambda, so it runs after attachBubbleToSeat returns,
    // whatever the builder did.
    if (!LivePlayerHelper.getInstance().isMicEnabled) {
        // 未开麦时，回调当前直播时长
        onShowUserCardListener?.invoke(LivePlayerHelper.getInstance().liveDuration)
    }
    MethodTracer.o(15676)
}
