/*
 * Draws a text bubble with an arrow and places it over a target view. showBubble takes the
 * target's offset from calculateOffset as the container's margins, lifts the container by this
 * view's measured height and centres it on the target. It then slides the container to stay 8dp
 * inside the screen and moves the arrow back by the same amount. setContentArrowSide instead pins
 * the arrow to one edge of the text.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walruspaint.getScreenWidth
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.measureLargeDisplay
import com.zalnera.base.ext.getRelativeLeft
import com.zalnera.base.ext.getRelativeTop
import com.dorvinia.cylavik.livebusiness.databinding.ViewCommonGuideViewBinding

class CommonGuideBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding= ViewCommonGuideViewBinding.inflate(LayoutInflater.from(getContext()), this, true)


    /**
     * Gives the target's offset from host, or from the parent when host is null, using screen
     * positions when both views are attached; otherwise it uses the target's relative left and
     * top.
     */
    private fun calculateOffset(targetView: View, host: View?): Pair<Int, Int> {
        MethodTracer.i(8562)
        val parentView = host ?: (parent as? View)
        return if (parentView != null && targetView.isAttachedToWindow && parentView.isAttachedToWindow) {
            val targetLocation = IntArray(2)
            val hostLocation = IntArray(2)
            targetView.getLocationOnScreen(targetLocation)
            parentView.getLocationOnScreen(hostLocation)
            (targetLocation[0] - hostLocation[0]) to (targetLocation[1] - hostLocation[1])
        } else {
            targetView.getRelativeLeft() to targetView.getRelativeTop()
        }.also {
            MethodTracer.o(8562)
        }
    }

    fun showBubble(content: String, targetView: View, host: View?) {
        MethodTracer.i(8560)
        binding.tvContent.text = content
        measureLargeDisplay()
        val (offsetX, offsetY) = calculateOffset(targetView, host)
        val parentView = host ?: (parent as? View)
        // 目标在屏幕上的横坐标，用于边界判断
        var screenX = offsetX
        // Adds the host's screen x back so the bubble's edges can be compared with the screen
        // width; with a detached host, screenX stays host-relative.
        if (parentView?.isAttachedToWindow == true) {
            val hostLocation = IntArray(2)
            parentView.getLocationOnScreen(hostLocation)
            screenX += hostLocation[0]
        }
        // Constraining both sides to the text with zero margins centres the arrow, which undoes
        // any side chosen by setContentArrowSide.
        binding.ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = binding.tvContent.id// 箭头连接到内容背景的左侧
            endToEnd = binding.tvContent.id
            marginEnd =0
            marginStart = 0
        }
        binding.container.updateLayoutParams<LayoutParams> {
            width = measuredWidth
            leftMargin = offsetX // 容器水平方向与targetView的margin
            topMargin = offsetY // 容器垂直方向与targetView的margin
        }
        // 计算箭头应该在的位置，然后设置translationX属性
        var arrowTranslationX = 0f
        // Screen x of the bubble's left edge when it is centred on the target. Example at density
        // 1: a target at screenX 0 that is 40px wide, with a 200px bubble, gives -80, which is
        // below 8, so the shift is 88.
        val currentX = screenX + (targetView.measuredWidth - measuredWidth)*0.5f

        if (currentX < 8.dp) {
            // 左边界，和屏幕左边对齐留出8dp的边距
            arrowTranslationX = 8.dp - currentX
        } else if (currentX + measuredWidth > getScreenWidth(context) - 8.dp) {
            // 右边界
            arrowTranslationX =
                getScreenWidth(context) - 8.dp - (currentX + measuredWidth)
        }
        // In the example the container moves -80 + 88 = 8 and sits 8px from the screen edge;
        // translationY then lifts it by its full height so it sits above the target's top.
        binding.container.translationX = (targetView.measuredWidth - measuredWidth)*0.5f+ arrowTranslationX
        binding.container.translationY = -measuredHeight.toFloat()
        // Moving the arrow back by the shift (-88 in the example) keeps it over the target's
        // centre while the bubble slides.
        binding.ivArrow.translationX = -arrowTranslationX
        requestLayout()
        MethodTracer.o(8560)
    }
    /**
     * Pins the arrow 26dp in from the left or right edge of the text; -1 clears the opposite
     * constraint so only one edge applies.
     */
    fun setContentArrowSide(content: String, arrowOnLeft: Boolean) {
        MethodTracer.i(8558)
        binding.tvContent.text = content
        binding.ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (arrowOnLeft) {
                startToStart = binding.tvContent.id// 箭头连接到内容背景的左侧
                endToEnd = -1
                marginStart = 26.dp
            } else {
                startToStart = -1
                endToEnd = binding.tvContent.id// 箭头连接到内容背景的右侧
                marginEnd = 26.dp
            }
        }
        requestLayout()
        MethodTracer.o(8558)
    }
    fun setArrowRes(res: Int) {
        MethodTracer.i(8563)
        binding.ivArrow.setImageResource(res)
        MethodTracer.o(8563)
    }

    fun setContentBackground(d: Drawable) {
        MethodTracer.i(8564)
        binding.tvContent.background =d
        MethodTracer.o(8564)
    }

    fun setContentColor(color: Int) {
        MethodTracer.i(8565)
        binding.tvContent.setTextColor(color)
        MethodTracer.o(8565)
    }
}
