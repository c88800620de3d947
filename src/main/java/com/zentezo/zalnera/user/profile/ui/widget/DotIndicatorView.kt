/*
 * Shows a page indicator as a row of dots, with at most five in view and the rest sliding under a
 * fixed-width window. setCount builds the dots and resets all state. setSelectedIndex then moves
 * the selection: one-step moves go to stepForward or stepBackward, which animate a shift of the
 * whole row, and longer moves go to jumpToIndex, which places the row at once. currentIndex,
 * windowPosition and dotCount are shared by all these paths and must stay consistent. Scale shows
 * position: the selected dot is at 1, window edges at 0.5 and other dots at 0.75.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 动态点指示器
 */
class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_DOTS = 5 // 窗口内可见圆点数量

        private const val ANIMATION_DURATION = 200L
    }

    /**
     * 6 dp converted with the system display metrics rather than this view's context; at density 3
     * this gives 18 px.
     */
    private val dotSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        Resources.getSystem().displayMetrics
    ).roundToInt() // 圆点大小
    private val dotSpacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        3f,
        Resources.getSystem().displayMetrics
    ).roundToInt() // 圆点间距
    private val selectedScale = 0.75F // 普通圆点缩放比例
    private val unselectedScale = 0.5F // 窗口边缘圆点缩放比例

    /**
     * List position equals logical index, and only setCount fills the list.
     */
    private val dots = ArrayList<ImageView>()
    private val dotDrawableRes = R.drawable.user_indicator_bg
    private var currentIndex = 0         // 当前选中的逻辑下标 0～dotCount-1
    private var windowPosition = 0       // dots 窗口中的当前选中点下标
    private var dotCount = 0
    /**
     * Kept so that a new shift can end the previous one first; see shiftDots.
     */
    private var shiftAnimator: AnimatorSet? = null

    // 创建圆点
    private fun createDot(index: Int): ImageView {
        MethodTracer.i(33010)
        // The first dot has no margin and every later dot has a left margin of dotSpacing, so
        // before any shift dot i starts at i * (dotSize + dotSpacing).
        val dot = LayoutParams(dotSize, dotSize).apply {
            if (index > 0) {
                setMargins(dotSpacing, 0, 0, 0)
            }
        }.let { layoutParams ->
            ImageView(context).apply {
                setImageResource(dotDrawableRes)
                this.layoutParams = layoutParams
            }
        }
        MethodTracer.o(33010)
        return dot
    }

    // 重置圆点缩放比例
    private fun resetDotScale(index: Int) {
        MethodTracer.i(33012)
        if (index < dots.size) {
            dots[index].scaleX = 1f
            dots[index].scaleY = 1f
        }
        MethodTracer.o(33012)
    }

    // 直接跳转至指定下标，动画参考 setSelectedIndex
    private fun jumpToIndex(index: Int) {
        MethodTracer.i(33011)
        if (index == currentIndex || index !in 0 until dotCount) {
            MethodTracer.o(33011)
            return
        }

        // With more than MAX_DOTS dots, the window start depends on the target. For dotCount = 8,
        // index 5 is in the tail case (5 >= 4), giving windowPosition 5 - 8 + 5 = 2 and a shift of
        // 3 steps. Index 3 is in the middle case (2..3), giving windowPosition 1 and a shift of 2
        // steps. Index 0 or 1 stays at the head with no shift.
        if (dotCount <= MAX_DOTS) {
            // 数量不足，直接改窗口下标，不需要平移
            windowPosition = index
        } else {
            // 数量超max，窗口尽量把目标点放到第2位（索引1），实在顶到头就用边界策略
            val shift = when {
                index >= dotCount - 4 -> {
                    // 靠近尾部：窗口贴尾 [dotCount-5, dotCount-1]
                    windowPosition = index - dotCount + 5
                    // The first dot of the window gets the edge scale; the rest of the window is
                    // set to the ordinary scale.
                    setDotScale(dotCount - 5, unselectedScale)
                    for (i in dotCount - 4 until dotCount) setDotScale(i, selectedScale)
                    (dotCount - 5) * (dotSize + dotSpacing)
                }

                // The window is index-1..index+3 with its two outer dots at edge scale. index+3
                // never passes dotCount-2 because index is at most dotCount-5.
                index in 2..dotCount - 5 -> {
                    // 中段：把目标放到窗口第2位（逻辑 index-1）
                    windowPosition = 1
                    setDotScale(index - 1, unselectedScale)
                    setDotScale(index + 3, unselectedScale)
                    for (i in index until index + 3) {
                        dots[i].scaleX = selectedScale
                        dots[i].scaleY = selectedScale
                    }
                    (index - 1) * (dotSize + dotSpacing)
                }

                else -> {
                    // 靠近头部：直接贴头
                    if (index in 0 until 3) {
                        windowPosition = index
                        for (i in 0..3) setDotScale(i, selectedScale)
                        setDotScale(4, unselectedScale)
                    }
                    0
                }
            }

            // 平移所有点
            val delta = -shift - dots[0].x
            // delta is measured from dots[0].x, whose unshifted position is 0, so dots[0] ends at
            // -shift and the window's first dot lands at the left edge while the spacing stays the
            // same.
            dots.forEach { it.x += delta }
        }

        // 更新当前选中下标
        (dots[currentIndex].drawable as? TransitionDrawable)?.reverseTransition(0)
        // The old selection is reversed at once (duration 0) and drops to the ordinary scale; the
        // new one switches on at once and returns to scale 1.
        setDotScale(currentIndex, selectedScale)
        (dots[index].drawable as? TransitionDrawable)?.startTransition(0)
        resetDotScale(index)
        currentIndex = index
        MethodTracer.o(33011)
    }

    // 动画整体平移
    private fun shiftDots(forward: Boolean) {
        MethodTracer.i(33018)
        // Ending the running shift first snaps each dot to its end translationX, so every call
        // moves the row by exactly one step of dotSize + dotSpacing. Forward moves the row to the
        // left.
        shiftAnimator?.end()
        val set = AnimatorSet()
        val shift = if (forward) -dotSpacing - dotSize else dotSpacing + dotSize
        repeat(dotCount) {
            val anim = ObjectAnimator.ofFloat(
                dots[it],
                "translationX",
                dots[it].translationX,
                dots[it].translationX + shift
            )
            set.playTogether(anim)
        }
        set.duration = ANIMATION_DURATION
        set.start()
        shiftAnimator = set
        MethodTracer.o(33018)
    }

    // 设置缩放比例
    private fun setDotScale(index: Int, scale: Float) {
        MethodTracer.i(33013)
        // Indices at or past dots.size are ignored, so callers near the tail can pass
        // dotCount-based indices freely.
        if (index < dots.size) {
            dots[index].scaleX = scale
            dots[index].scaleY = scale
        }
        MethodTracer.o(33013)
    }

    // 由小到大动画
    private fun animateDotGrow(index: Int) {
        MethodTracer.i(33016)
        // Grows a dot from edge scale to full size; used for the dot that becomes selected while
        // the row shifts.
        if (index in dots.indices) {
            val scaleXAnim = ObjectAnimator.ofFloat(dots[index], "scaleX", unselectedScale, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(dots[index], "scaleY", unselectedScale, 1f)
            val scaleAnimSet = AnimatorSet()
            scaleAnimSet.play(scaleXAnim).with(scaleYAnim)
            scaleAnimSet.duration = ANIMATION_DURATION

            scaleAnimSet.start()
        }
        MethodTracer.o(33016)
    }

    // 由大到小动画
    private fun animateDotShrink(index: Int) {
        MethodTracer.i(33017)
        // Always starts from scale 1, whatever the dot's current scale, and ends at edge scale;
        // used for dots that become window edges.
        if (index in dots.indices) {
            val scaleXAnim = ObjectAnimator.ofFloat(dots[index], "scaleX", 1.0f, unselectedScale)
            val scaleYAnim = ObjectAnimator.ofFloat(dots[index], "scaleY", 1.0f, unselectedScale)
            val scaleAnimSet = AnimatorSet()
            scaleAnimSet.play(scaleXAnim).with(scaleYAnim)
            scaleAnimSet.duration = ANIMATION_DURATION

            scaleAnimSet.start()
        }
        MethodTracer.o(33017)
    }

    /**
     * Reached only from setSelectedIndex with more than MAX_DOTS dots and a target one below
     * currentIndex, so currentIndex is at least 1.
     */
    private fun stepBackward() {
        MethodTracer.i(33014)
        // 选中态切换：当前 -> 前一个
        (dots[currentIndex].drawable as? TransitionDrawable)?.reverseTransition(ANIMATION_DURATION.toInt())
        setDotScale(currentIndex, selectedScale)
        (dots[currentIndex - 1].drawable as? TransitionDrawable)?.startTransition(ANIMATION_DURATION.toInt())
        resetDotScale(currentIndex - 1)

        // 窗口下标为1且尚未滑到头：整体右移一位
        if (windowPosition == 1 && currentIndex != 1) {
            // While the selection is at slot 1 and not moving onto dot 0, the row shifts right
            // instead of the slot changing. For dotCount = 8, going back from index 4 gives window
            // 2..6 with dots 2 and 6 shrunk. Moving to index 1 leaves dot 0 alone because the
            // window then starts at the head.
            shiftDots(false)

            // 处理边界缩放
            if (currentIndex != 2) animateDotShrink(currentIndex - 2)
            animateDotGrow(currentIndex - 1)
            animateDotShrink(currentIndex + 2)
        } else {
            windowPosition--
        }
        currentIndex--
        MethodTracer.o(33014)
    }

    /**
     * Mirrors stepBackward. The selection holds at slot 3 while the row shifts left, until it
     * reaches dotCount-2. For dotCount = 8, moving from index 3 gives window 1..5 with dots 1 and
     * 5 shrunk. Moving from 5 to 6 leaves dot 7 unshrunk because the window then ends at the tail.
     */
    private fun stepForward() {
        MethodTracer.i(33015)
        // 选中态切换：当前 -> 下一个
        (dots[currentIndex].drawable as? TransitionDrawable)?.reverseTransition(ANIMATION_DURATION.toInt())
        setDotScale(currentIndex, selectedScale)
        (dots[currentIndex + 1].drawable as? TransitionDrawable)?.startTransition(ANIMATION_DURATION.toInt())
        resetDotScale(currentIndex + 1)

        // 窗口逻辑：如果窗口下标为3且尚未滑到尾，就整体左移一位
        if (windowPosition == 3 && currentIndex != dotCount - 2) {
            shiftDots(true)

            // 处理边界缩放
            if (currentIndex != dotCount - 3) animateDotShrink(currentIndex + 2)
            animateDotGrow(currentIndex + 1)
            animateDotShrink(currentIndex - 2)
        } else {
            windowPosition++
        }
        // 更新当前选中索引
        currentIndex++
        MethodTracer.o(33015)
    }

    /**
     * 设置总数，重置所有状态
     */
    fun setCount(count: Int) {
        MethodTracer.i(33019)
        // One dot or none hides the view and returns before any reset, so the dots and indices
        // from the previous count remain.
        if (count <= 1) {
            visibility = GONE
            MethodTracer.o(33019)
            return
        } else {
            visibility = VISIBLE
        }

        // 重置状态
        removeAllViews()
        dots.clear()
        currentIndex = 0
        windowPosition = 0
        dotCount = count

        // 计算新宽度
        layoutParams.width = if (count >= 5) {
            // Five or more dots give 5 * 6 dp + 4 * 3 dp = 42 dp; three dots give 18 dp + 6 dp =
            // 24 dp. layoutParams is read without a null check, so the view must already have
            // layout params.
            dotSize * 5 + dotSpacing * 4
        } else {
            count * dotSize + (count - 1) * dotSpacing
        }

        // 生成圆点
        repeat(count) { i ->
            createDot(i).also {
                addView(it)
                dots.add(it)
                // Each dot starts at the ordinary scale. Dot 0 is then made selected, and with
                // more than MAX_DOTS dots, dot 4 becomes the right window edge.
                setDotScale(i, selectedScale)
            }
        }

        // 第一个点按“当前选中点”显示
        (dots[0].drawable as? TransitionDrawable)?.startTransition(0)
        resetDotScale(0)

        // 默认值第一个点窗口下标为0，所以不需要管
        if (count <= MAX_DOTS) {
            MethodTracer.o(33019)
            return
        }

        // 超max：下标为4的点为 unselectedScale
        setDotScale(4, unselectedScale)
        MethodTracer.o(33019)
    }

    /**
     * 动画
     * setCount方法必须提前设置
     */
    fun setSelectedIndex(index: Int) {
        // Before setCount, dotCount is 0, so every index is out of range and the call does
        // nothing.
        MethodTracer.i(33020)
        if (index == currentIndex) {
            MethodTracer.o(33020)
            return
        }
        if (index !in 0 until dotCount) {
            MethodTracer.o(33020)
            return
        }

        // Moves of more than one dot jump with no shift animation; one-step moves animate.
        if (abs(index - currentIndex) > 1) {
            jumpToIndex(index)
        } else if (dotCount <= MAX_DOTS) {
            /**
             * 指示器数量不超过MAX_DOTS无需动画，直接设置索引选中状态
             */
            (dots[windowPosition].drawable as? TransitionDrawable)?.reverseTransition(ANIMATION_DURATION.toInt())
            // With five or fewer dots, windowPosition always equals currentIndex, so
            // dots[windowPosition] is the old selection.
            setDotScale(windowPosition, selectedScale)
            (dots[index].drawable as? TransitionDrawable)?.startTransition(ANIMATION_DURATION.toInt())
            resetDotScale(index)
            if (index > currentIndex) {
                currentIndex++
                windowPosition++
            } else {
                currentIndex--
                windowPosition--
            }
        } else if (index > currentIndex) {
            stepForward()
        } else {
            stepBackward()
        }
        MethodTracer.o(33020)
    }
}
