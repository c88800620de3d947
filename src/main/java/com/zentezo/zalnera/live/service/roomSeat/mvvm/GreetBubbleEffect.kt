/*
 * Attaches a greeting bubble to a seat; the effect lambda builds the view, makes it the single
 * tracked greeting bubble and schedules its dismissal after 5 s.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 打招呼气泡动画
 *
 * @param position           目标座位下标
 * @param svgaUrl            气泡动画链接
 * @param bubbleText         气泡文本
 */
internal suspend fun LiveSayHiViewModel.showGreetBubbleEffect(position: Int, svgaUrl: String, bubbleText: String) {
    MethodTracer.i(15703)
    attachBubbleToSeat(position = position) effect@{ v, f ->
        MethodTracer.i(15701)
        val context = v.context
        val bubbleView = createBubbleView(context)
        bubbleView.setUpEndStyle(false).updateSvgaPath(svgaUrl).updateContent(v, bubbleText, f).start()
        // 移除已有的打招呼气泡
        removeSayHiBubble()
        // 暂存当前气泡
        sayHiBubbleView = bubbleView
        isSayHiBubbleShowing = true
        // 5s 后移除气泡动画
        startDismissTask(5_000L)
        MethodTracer.o(15701)
        bubbleView
    }
    MethodTracer.o(15703)
}
