/*
 * Extends LinearLayoutManager so that smoothScrollToPosition runs a ValueAnimator from 0 to 1
 * instead of the stock smooth scroller. animateScrollToPosition first estimates a pixel distance
 * with computeOffsetToPosition. On each frame, updateScrollAnimation scrolls by the gap between
 * the interpolated share of that distance and what is already scrolled, which it tracks in a
 * per-animation IntRef. When the animation ends or is cancelled, a posted correction aligns the
 * target's top with the top padding. The single animator field is shared by all methods, and
 * starting a new scroll cancels the previous animation.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 自定义歌词布局管理器，使用渐变滚动动画滚动到指定歌词行。
 *
 * 功能特点：
 * - 平滑的滚动动画效果
 * - 可配置的动画持续时间和插值器
 * - 支持动画过程中的中断和取消
 * - 根据目标位置估算滚动偏移量
 */
@Suppress("SameParameterValue")
class DolphinCustomLyricLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollDurationMs: Long = 800L
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private var animator: ValueAnimator? = null

    /**
     * 配置滚动动画参数
     *
     * @param durationMs 动画持续时间（毫秒），会被限制在 100ms-5000ms 之间
     * @param interpolator 动画插值器，常用选项：
     *   - AccelerateDecelerateInterpolator(): 开始和结束时缓慢，中间快速
     *   - LinearInterpolator(): 匀速滚动
     *   - AccelerateInterpolator(): 开始时缓慢，逐渐加速
     *   - DecelerateInterpolator(): 开始时快速，逐渐减速
     *
     * @see [AccelerateDecelerateInterpolator]
     * @see [LinearInterpolator]
     * @see [AccelerateInterpolator]
     * @see [DecelerateInterpolator]
     */
    @Suppress("SameParameterValue")
    fun setScrollAnimation(durationMs: Long, interpolator: Interpolator) {
        MethodTracer.i(60849)
        // Out-of-range values are clamped, so 50 becomes 100 and 8000 becomes 5000.
        this.scrollDurationMs = durationMs.coerceIn(100L, 5000L)
        this.interpolator = interpolator
        MethodTracer.o(60849)
    }

    /**
     * 取消正在进行的动画
     */
    @Suppress("unused")
    fun cancelAnimation() {
        MethodTracer.i(60851)
        // Cancelling a running animator still fires its cancel listener, which posts a final
        // alignment and clears the field before the listeners are removed here.
        animator?.let { animate ->
            if (animate.isRunning) {
                animate.cancel()
            }
            animate.removeAllUpdateListeners()
            animate.removeAllListeners()
        }
        animator = null
        MethodTracer.o(60851)
    }

    /**
     * 计算到目标位置的滚动偏移量
     */
    private fun computeOffsetToPosition(targetPosition: Int): Int {
        MethodTracer.i(60853)
        val targetView = findViewByPosition(targetPosition)
        // For an off-screen target, the distance is estimated as rows times one child's height, or
        // 200 when there is no child. For example, with first visible 10, target 7 and a 60 px
        // child, the result is -3 * 60 = -180. A position inside the visible range with no view
        // found yields 0.
        val offset = when {
            // 目标视图已经可见
            targetView != null -> getDecoratedTop(targetView) - paddingTop
            // 目标在上方不可见区域
            targetPosition < findFirstVisibleItemPosition() -> {
                // 需要向上滚动，使用估算的负偏移量
                val avgItemHeight = getChildAt(0)?.height ?: 200
                -(findFirstVisibleItemPosition() - targetPosition) * avgItemHeight
            }
            // 目标在下方不可见区域
            targetPosition > findLastVisibleItemPosition() -> {
                // 需要向下滚动，使用估算的正偏移量
                val avgItemHeight = getChildAt(childCount - 1)?.height ?: 200
                (targetPosition - findLastVisibleItemPosition()) * avgItemHeight
            }
            else -> {
                0
            }
        }
        MethodTracer.o(60853)
        return offset
    }

    /**
     * 立即滚动到指定位置（动画结束后的安全调用）
     */
    private fun scrollToPositionNow(targetPosition: Int, recyclerView: RecyclerView) {
        MethodTracer.i(60857)
        val targetView = findViewByPosition(targetPosition)
        if (targetView != null) {
            // A positive value means the target's top is below the padding edge, so scrolling by
            // it brings the target to the top.
            val scrollOffset = getDecoratedTop(targetView) - recyclerView.paddingTop
            // Gaps of 3 px or less are left alone to avoid a visible nudge.
            if (abs(scrollOffset) > 3) {
                recyclerView.scrollBy(0, scrollOffset)
            }
        } else {
            // 使用系统方法作为后备
            scrollToPositionWithOffset(targetPosition, 0)
        }
        MethodTracer.o(60857)
    }

    /**
     * 在布局完成后修正滚动位置
     */
    private fun scrollAfterLayout(recyclerView: RecyclerView, targetPosition: Int) {
        MethodTracer.i(60854)
        // Posting defers the correction until the current frame's scrolling and layout have
        // settled, so findViewByPosition sees final positions.
        recyclerView.post {
            scrollToPositionNow(targetPosition, recyclerView)
        }
        MethodTracer.o(60854)
    }

    /**
     * 移除动画监听器
     */
    private fun removeAnimatorListeners() {
        MethodTracer.i(60855)
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        // Clearing the field means a later animateScrollToPosition does not touch this finished
        // animator.
        animator = null
        MethodTracer.o(60855)
    }

    /**
     * 更新滚动动画
     */
    private fun updateScrollAnimation(
        targetPosition: Int,
        totalScrollOffset: Int, // 总共需要滚动的距离
        scrolledOffset: Ref.IntRef, // 已滚动的距离
        recyclerView: RecyclerView,
        animation: ValueAnimator
    ) {
        MethodTracer.i(60856)
        // Already passed through the interpolator, from 0 to 1.
        val animatedFraction = animation.animatedFraction

        // 计算当前应该滚动的距离
        val targetView = findViewByPosition(targetPosition)
        var currentOffset = 0

        if (targetView != null) {
            // 视图已可见，计算相对位置
            val targetTop = getDecoratedTop(targetView)
            val targetOffset = targetTop - paddingTop

            // 如果接近目标，提前结束动画
            if (abs(targetOffset) <= 5) {
                animation.cancel()
                MethodTracer.o(60856)
                return
            }

            // 根据动画进度计算滚动量
            currentOffset = (totalScrollOffset * animatedFraction).toInt()

            // 计算本次需要滚动的增量
            val deltaToScroll = currentOffset - scrolledOffset.element

            if (deltaToScroll != 0) {
                // 限制最大滚动量，避免跳跃
                val maxDelta = if (abs(targetOffset) < abs(deltaToScroll)) {
                    targetOffset
                } else {
                    deltaToScroll
                }

                if (maxDelta != 0) {
                    recyclerView.scrollBy(0, maxDelta)
                    // Adds the amount passed to scrollBy, so later frames compute deltas against
                    // it.
                    scrolledOffset.element += maxDelta
                }
            }
        } else {
            // 视图不可见，使用估算的滚动量
            currentOffset = (totalScrollOffset * animatedFraction).toInt()
            val deltaToScroll = currentOffset - scrolledOffset.element
            if (deltaToScroll != 0) {
                recyclerView.scrollBy(0, deltaToScroll)
                scrolledOffset.element += deltaToScroll
            }
        }
        MethodTracer.o(60856)
    }

    /**
     * 使用平滑动画滚动到指定位置，而不是瞬间跳转
     */
    fun animateScrollToPosition(recyclerView: RecyclerView, position: Int) {
        MethodTracer.i(60850)
        // Also returns for an empty list, where itemCount is 0.
        if (position < 0 || position >= itemCount) {
            MethodTracer.o(60850)
            return
        }
        // 取消正在进行的动画
        animator?.removeAllListeners()
        animator?.cancel()

        // 计算目标位置的偏移量
        val targetOffset = computeOffsetToPosition(position)

        // 如果目标已经在当前位置，不需要动画
        if (targetOffset == 0) {
            MethodTracer.o(60850)
            return
        }

        // 使用 ValueAnimator 实现平滑滚动
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = scrollDurationMs
            interpolator = this@DolphinCustomLyricLayoutManager.interpolator

            // 记录已滚动的距离
            val scrolledOffset = Ref.IntRef()

            addUpdateListener { animator ->
                updateScrollAnimation(
                    targetPosition = position,
                    totalScrollOffset = targetOffset,
                    scrolledOffset = scrolledOffset,
                    recyclerView = recyclerView,
                    animation = animator as ValueAnimator
                )
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(60809)
                    // A normal end and a cancel both post the same final alignment and then
                    // release the animator.
                    scrollAfterLayout(recyclerView, position)
                    removeAnimatorListeners()
                    MethodTracer.o(60809)
                }

                override fun onAnimationCancel(animation: Animator) {
                    MethodTracer.i(60810)
                    scrollAfterLayout(recyclerView, position)
                    removeAnimatorListeners()
                    MethodTracer.o(60810)
                }
            })
        }
        animator?.start()
        MethodTracer.o(60850)
    }

    /**
     * Routes RecyclerView.smoothScrollToPosition into the custom animation; the state argument is
     * not used.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        MethodTracer.i(60852)
        animateScrollToPosition(recyclerView, position)
        MethodTracer.o(60852)
    }
}
