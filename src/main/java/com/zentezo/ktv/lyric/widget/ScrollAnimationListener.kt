/*
 * A one-shot scroll listener: it waits for scrolling to stop, then plays the list's scale
 * animation on the item at one fixed adapter position, and unregisters itself whether or not that
 * item was found.
 */
package com.zentezo.ktv.lyric.widget

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ScrollAnimationListener(
    private val position: Int,
    private val lyricListView: LyricListView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        MethodTracer.i(45143)
        scrollState = newState
        // 当滚动停止时，检查目标ViewHolder
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Posting defers the lookup until after this callback returns. Inside the lambda, this
            // is the listener itself, which is passed along so it can be removed.
            recyclerView.post {
                runAnimationAfterScroll(recyclerView, position, lyricListView, this)
            }
        }
        MethodTracer.o(45143)
    }

    /**
     * 滚动完成后执行动画
     */
    private fun runAnimationAfterScroll(
        recyclerView: RecyclerView,
        position: Int,
        lyricListView: LyricListView,
        listener: ScrollAnimationListener
    ) {
        MethodTracer.i(45144)
        // This is null when the position has no laid-out view holder, for example when it is off
        // screen. In that case only a log line is written.
        val target = recyclerView
            .findViewHolderForAdapterPosition(position)?.itemView

        if (target != null) {
            lyricListView.log("滚动完成，找到ViewHolder，执行动画")
            lyricListView.playScaleAnimation(target)
        } else {
            lyricListView.log("滚动完成但仍未找到ViewHolder: position=$position")
        }

        // 移除监听器
        recyclerView.removeOnScrollListener(listener)
        MethodTracer.o(45144)
    }

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

}
