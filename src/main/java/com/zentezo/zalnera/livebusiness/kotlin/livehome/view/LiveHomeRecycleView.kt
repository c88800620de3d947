/*
 * A RecyclerView that scrolls to its top and then runs a caller block, ignoring touches in
 * between. scrollToTopThen sets touchLocked, which makes dispatchTouchEvent and
 * onInterceptTouchEvent return false. After a smooth scroll reaches idle, or right away for an
 * instant jump or an already-top list, runWithLayoutLock suppresses layout and passes the block an
 * UnLocked handle. Touches and layout stay locked until the block calls unLocked; a null block
 * releases the touch lock at once.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LiveHomeRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * True from scrollToTopThen until unLocked is called or a null block is run.
     */
    private var touchLocked = false // 用于控制是否拦截滑动和点击事件

    // 执行带布局锁定的操作块，由操作块调用unLocked解除布局锁定
    private fun runWithLayoutLock(block: ((UnLocked) -> Unit)?) {
        if (block != null) {
            // 暂时禁止布局刷新
            suppressLayout(true)
            // If the block never calls unLocked, layout stays suppressed and every touch is
            // dropped.
            block.invoke(object : UnLocked {
                override fun unLocked() {
                    // 解除布局锁定和触摸锁定
                    suppressLayout(false)
                    touchLocked = false
                }
            })
        } else {
            touchLocked = false
        }
    }

    // 平滑或立即滚动到顶部，并在完成后执行指定操作
    fun scrollToTopThen(needAnim: Boolean = true, block: ((UnLocked) -> Unit)? = null) {
        touchLocked = true // 锁定触摸事件
        // Goes through the override below, so a list already showing item 0 at its top padding
        // takes the else branch.
        if (childCount > 0 && canScrollVertically(-1)) {
            if (needAnim) {
                smoothScrollToPosition(0) // 平滑滚动到列表顶部
            } else {
                scrollToPosition(0) // 立即滚动到列表顶部
                // An instant jump brings no idle state change, so the block runs straight away.
                runWithLayoutLock(block)
                return
            }

            // 设置滚动监听器，一旦停止滚动即执行block操作
            addOnScrollListener(object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 移除监听器
                        removeOnScrollListener(this)

                        runWithLayoutLock(block)
                    }
                }
            })
        } else {
            // 无法向上滚动，直接执行block
            runWithLayoutLock(block)
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        val canScroll = super.canScrollVertically(direction)
        // Only upward checks are changed; downward results pass through unchanged.
        if (canScroll && direction < 0) {
            val firstChild = getChildAt(0)
            // For example, with paddingTop 16 and item 0's top at 16 this returns false even when
            // the base class reports true.
            if (firstChild != null
                && getChildAdapterPosition(firstChild) == 0
                && firstChild.top >= paddingTop
            ) {
                return false // 当列表在顶部时禁止进一步的向上滚动
            }
        }
        return canScroll
    }

    /**
     * While locked, false is returned, so the gesture is neither handled nor consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 在触摸事件锁定状态下阻止触摸事件的分发
        return !touchLocked && super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 在触摸事件锁定状态下阻止触摸事件的拦截
        return !touchLocked && super.onInterceptTouchEvent(e)
    }

}
