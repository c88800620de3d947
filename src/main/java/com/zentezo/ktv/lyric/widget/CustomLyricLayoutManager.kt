/*
 * Replaces RecyclerView's smooth scrolling with a ValueAnimator that drives scrollBy until the
 * target item's top sits at the top padding. startCustomScroll measures the distance with
 * computeScrollDistance, and each animation frame calls onScrollAnimationUpdate, which steers
 * precisely while the target view exists and follows the estimate otherwise. Ending or cancelling
 * the animation posts fineTuneToPosition to correct leftover error. Only the animator held in
 * scrollAnimator is live at a time: starting a new scroll strips and cancels the old one, and
 * releaseScrollAnimator tears it down.
 */
package com.zentezo.ktv.lyric.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CustomLyricLayoutManager(context: Context) : LinearLayoutManager(context) {
    
    // 滚动动画配置
    private var scrollDuration: Long = 800L
    private var scrollInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    
    private var scrollAnimator: ValueAnimator? = null

    /**
     * 设置滚动配置
     */
    fun setScrollConfig(duration: Long, interpolator: Interpolator) {
        // Duration is clamped to 100..5000 ms, so 50 becomes 100 and 8000 becomes 5000.
        scrollDuration = duration.coerceIn(100L, 5000L)
        scrollInterpolator = interpolator
        
        logDebug("滚动配置更新: ${duration}ms, ${interpolator.javaClass.simpleName}")
    }

    /**
     * 启动自定义滚动
     */
    fun startCustomScroll(recyclerView: RecyclerView, position: Int) {
                val totalItems = itemCount
        if (position < 0 || position >= totalItems) {
            logDebug("滚动位置无效: $position")
            return
        }
        
        // 取消之前的动画
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        
        // 计算滚动距离
        val distance = computeScrollDistance(position)
        // Zero distance returns without starting an animator or a fine-tune.
        if (distance == 0) {
            logDebug("目标已在顶部，无需滚动: position=$position")
            return
        }

        logDebug("开始自定义滚动: position=$position, distance=${distance}px, duration=${scrollDuration}ms")
        
        // 创建滚动动画
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = scrollDuration
            interpolator = scrollInterpolator
            
            // These hold the running total of pixels already scrolled and the last time a progress
            // log was written, so every frame's update call sees and updates the same values.
            val totalScrolled = Ref.IntRef()
            val lastCheckTime = Ref.LongRef()
            lastCheckTime.element = System.currentTimeMillis()
            
            addUpdateListener { animator ->
                onScrollAnimationUpdate(
                    position, distance, totalScrolled, 
                    recyclerView, lastCheckTime, animator
                )
            }
            
            // Both end and cancel post a fine-tune and drop the animator reference, so early
            // stops, including the 5 px check below, still settle on the target.
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    scheduleFineTune(recyclerView, position)
                    scrollAnimator?.removeAllUpdateListeners()
                    scrollAnimator?.removeAllListeners()
                    scrollAnimator = null

                    logDebug("自定义滚动完成: position=$position")
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    scheduleFineTune(recyclerView, position)
                    
                    // 清理动画资源
                    scrollAnimator?.removeAllUpdateListeners()
                    scrollAnimator?.removeAllListeners()
                    scrollAnimator = null

                    logDebug("自定义滚动被提前取消: position=$position")
                }
            })
        }
        scrollAnimator?.start()
    }
    
    /**
     * 处理滚动动画更新
     */
    private fun onScrollAnimationUpdate(
        position: Int,
        totalDistance: Int,
        totalScrolled: Ref.IntRef,
        recyclerView: RecyclerView,
        lastCheckTime: Ref.LongRef,
        animator: ValueAnimator
    ) {
        val progress = animator.animatedFraction
        val currentTime = System.currentTimeMillis()
        
        // 重新计算目标View位置
        val targetView = findViewByPosition(position)
        
        if (targetView != null) {
            // 目标View可见，使用精确控制
            val currentTop = getDecoratedTop(targetView)
            val targetTop = paddingTop
            val remainingDistance = currentTop - targetTop
            
            // Within 5 px of the target the animation is cancelled, which routes through
            // onAnimationCancel and its fine-tune.
            if (abs(remainingDistance) <= 5) { // 提前判断
                // 已经接近目标，停止滚动
                logDebug("提前达到目标，停止滚动: position=$position, 剩余距离=${remainingDistance}px")
                animator.cancel()
                return
            }
            
            // 计算当前应该移动的距离
            val expectedTotalScrolled = (totalDistance * progress).toInt()
            val deltaScrolled = expectedTotalScrolled - totalScrolled.element
            
            // 安全滚动：确保不会过冲
            val safeDelta = when {
                deltaScrolled == 0 -> 0 // 无需移动
                abs(remainingDistance) < abs(deltaScrolled) -> remainingDistance
                else -> deltaScrolled
            }

            if (safeDelta != 0) {
                recyclerView.scrollBy(0, safeDelta)
                totalScrolled.element += safeDelta
                val newTotalScrolled = totalScrolled.element

                // 定期记录详细的滚动信息
                if (currentTime - lastCheckTime.element > 100) {
                    val percentage = (progress * 100).toInt()
                    logDebug("动态滚动: progress=$percentage%, 期望滚动=${expectedTotalScrolled}px, 实际滚动=${newTotalScrolled}px, 剩余距离=${remainingDistance}px, 本帧=${safeDelta}px")
                    lastCheckTime.element = currentTime
                }
            }
        } else {
            // 目标View不可见，计算盲滚效果
            val expectedScroll = (totalDistance * progress).toInt()
            val deltaScroll = expectedScroll - totalScrolled.element

            if (deltaScroll != 0) {
                recyclerView.scrollBy(0, deltaScroll)
                totalScrolled.element += deltaScroll
                logDebug("盲滚: delta=${deltaScroll}px")
            }
        }
    }
    
    /**
     * 计算滚动距离
     */
    private fun computeScrollDistance(position: Int): Int {
        // Positive distances scroll content up because the target is below the top padding;
        // negative ones scroll it down.
        val targetView = findViewByPosition(position)
        
        return if (targetView != null) {
            val currentTop = getDecoratedTop(targetView)
            val targetTop = paddingTop
            val distance = currentTop - targetTop
            
            logDebug("目标View可见: position=$position, currentTop=$currentTop, targetTop=$targetTop, distance=$distance")
            distance
        } else {
            // 目标View不可见，按可见范围估算
            val firstVisiblePosition = findFirstVisibleItemPosition()
            val lastVisiblePosition = findLastVisibleItemPosition()
            
            logDebug("目标View不可见: position=$position, 可见范围: $firstVisiblePosition-$lastVisiblePosition")
            
            // 计算大致的滚动距离
            if (position < firstVisiblePosition) {
                // 向上滚动
                val firstChild = getChildAt(0)
                val itemHeight = firstChild?.height ?: 200
                val distance = -(firstVisiblePosition - position) * itemHeight
                logDebug("向上滚动: 距离=$distance, itemHeight=$itemHeight")
                distance
            } else if (position > lastVisiblePosition) {
                // 向下滚动
                val lastChild = getChildAt(childCount - 1)
                val itemHeight = lastChild?.height ?: 200
                val distance = (position - lastVisiblePosition) * itemHeight
                logDebug("向下滚动: 距离=$distance, itemHeight=$itemHeight")
                distance
            } else {
                // 在可见范围内但View被回收，返回 0
                logDebug("在可见范围内但View被回收，强制重新布局")
                // Zero here makes startCustomScroll return without scrolling.
                0
            }
        }
    }
    
    /**
     * 安排精确微调
     */
    private fun scheduleFineTune(recyclerView: RecyclerView, position: Int) {
        // 使用post延迟执行
        recyclerView.post {
            // Posting lets the fine-tune run after the current frame's scroll and layout have been
            // applied.
            fineTuneToPosition(position, recyclerView)
        }
    }
    
    /**
     * 微调到目标位置
     */
    private fun fineTuneToPosition(position: Int, recyclerView: RecyclerView) {
        val targetView = findViewByPosition(position)
        
        if (targetView != null) {
            val targetTop = recyclerView.paddingTop
            val currentTop = getDecoratedTop(targetView)
            val deltaTop = currentTop - targetTop
            
            // A 3 px tolerance avoids tiny corrective scrolls; larger offsets are removed in one
            // immediate scrollBy.
            if (abs(deltaTop) > 3) { // 容差范围，避免无效滚动
                recyclerView.scrollBy(0, deltaTop)
                logDebug("最终微调: position=$position, offset=${deltaTop}")
            } else {
                logDebug("无需微调: position=$position, offset=${deltaTop} (在容差范围内)")
            }
        } else {
            // 如果目标View不可见，尝试重新定位
            logDebug("目标View丢失，强制重新定位: position=$position")
            // If the target view cannot be found, this jumps straight to the position with zero
            // offset, without animation.
            scrollToPositionWithOffset(position, 0)
        }
    }
    
    /**
     * 释放动画资源
     */
    fun releaseScrollAnimator() {
        // Cancelling while listeners are still attached lets onAnimationCancel run, which posts a
        // fine-tune and clears the field before the listeners are removed here.
        scrollAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.cancel()
            }
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            logDebug("释放滚动动画资源")
        }
        scrollAnimator = null
    }
    
    /**
     * 日志记录（当前不输出）
     */
    private fun logDebug(message: String) {
    }
    
    /**
     * 重写系统滚动方法以拦截滚动请求
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, 
        state: RecyclerView.State, 
        position: Int
    ) {
        // 拦截系统滚动请求，使用自定义动画
        logDebug("拦截系统滚动，使用自定义滚动: position=$position")
        // Smooth-scroll requests through this layout manager go to startCustomScroll instead of
        // the default smooth scroller.
        startCustomScroll(recyclerView, position)
    }
}
