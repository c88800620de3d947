/*
 * A three-option chat text size picker. Touches on the root view move a thumb that follows the
 * finger. On release or cancel, the thumb animates to whichever of three size views the touch is
 * closest to. When that animation ends, the chosen view stays selected, the other two are cleared,
 * and 12, 13 or 14 is passed to the listener. setSelectSize marks a view and aligns the thumb once
 * layout has run, and getSelectTextSize reads the selection flags back. One shared animator is
 * cancelled before each new animation and again on detach.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewChatTextSizeSelectorBinding

/**
 * 直播间聊天区域的文字大小选择器
 */
class LiveChatTextSizeSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var vb: LiveViewChatTextSizeSelectorBinding

    /**
     * Both values are recorded on ACTION_DOWN and read by ACTION_MOVE to decide whether an early
     * move is too small to act on.
     */
    private var lastDownTime: Long = 0
    private var downRawX: Float = 0f

    /**
     * Kept so that a later selection or detaching can strip the listeners and cancel a running
     * animation.
     */
    private var translationAnimator: Animator? = null

    private var selectListener: ((Float) -> Unit)? = null

    init {
        vb = LiveViewChatTextSizeSelectorBinding.inflate(
            LayoutInflater.from(context), this
        )
        bindTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        vb.root.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                val rawX = event.rawX
                val threeSizeWidth = vb.size1.width
                // The row is split as if four equal gaps surround three equal-width views. For
                // example, with measuredWidth 400 and a view width of 100, the margin is 25, so
                // rawX up to 125 picks size1, up to 275 picks size2, and anything beyond picks
                // size3.
                val margin = (measuredWidth - threeSizeWidth * 3) / 4

                if (rawX <= threeSizeWidth + margin) {
                    startTransAnim(vb.size1)
                } else if (rawX <= measuredWidth - threeSizeWidth - margin) {
                    startTransAnim(vb.size2)
                } else {
                    startTransAnim(vb.size3)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // ignore small moves shortly after the press
                if (System.currentTimeMillis() - lastDownTime <= 300
                    && kotlin.math.abs(event.rawX - downRawX) <= ViewUtils.dpToPx(20f)
                ) {
                    // The press is ignored only while both conditions hold, within 300 ms of the
                    // press and within 20dp of it. The thumb keeps its position in that case.
                    return true
                }

                val rawX = event.rawX
                // The translation is measured from the thumb's laid-out left edge so that the
                // finger sits at the thumb's centre. For example, rawX 100, thumb.left 10 and
                // thumb width 40 give a translationX of 70.
                val anchor = rawX - vb.thumb.left
                var translationX = anchor - vb.thumb.width / 2
                if (translationX <= 0) {
                    translationX = 0f
                } else if (translationX >= vb.size3.right - vb.size3.width / 2 - vb.thumb.width / 2 - vb.thumb.left) {
                    translationX =
                        (vb.size3.right - vb.size3.width / 2 - vb.thumb.width / 2).toFloat() - vb.thumb.left * 1.0f
                }
                vb.thumb.translationX = translationX
            }

            MotionEvent.ACTION_DOWN -> {
                lastDownTime = System.currentTimeMillis()
                downRawX = event.rawX
            }

            MotionEvent.ACTION_UP -> {
                val rawX = event.rawX
                val threeSizeWidth = vb.size1.width
                val margin = (measuredWidth - threeSizeWidth * 3) / 4

                if (rawX <= threeSizeWidth + margin) {
                    startTransAnim(vb.size1)
                } else if (rawX <= measuredWidth - threeSizeWidth - margin) {
                    startTransAnim(vb.size2)
                } else {
                    startTransAnim(vb.size3)
                }
            }
        }
        return true
    }

    private fun alignIndicatorTo(view: AppCompatTextView) {
        // The offset is taken relative to size1's left edge. For example, size2.left 150 and
        // size1.left 20 give a translation of 130.
        vb.thumb.translationX = view.left * 1.0f - vb.size1.left
    }

    private fun startTransAnim(selectView: View) {
        // The new view is selected at once, while the others are cleared only when the animation
        // ends. During the animation two views can be selected together.
        selectView.isSelected = true
        val oldX = vb.thumb.translationX * 1.0f
        // This centres the thumb over the target. For example, left 150, width 100, thumb width 40
        // and thumb.left 10 give newX = 150 + 30 - 10 = 170.
        val newX =
            selectView.left.toFloat() + (selectView.width - vb.thumb.width) / 2.0f - vb.thumb.left
        // Listeners are removed before cancel so that the end callback fired by cancelling does
        // not report the previous selection.
        translationAnimator?.removeAllListeners()
        translationAnimator?.cancel()
        translationAnimator =
            ObjectAnimator.ofFloat(vb.thumb, "translationX", oldX, newX).apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Every call passes size1, size2 or size3, so the else branch handles
                        // size3.
                        when (selectView) {
                            vb.size1 -> {
                                selectListener?.invoke(12f)
                                vb.size2.isSelected = false
                                vb.size3.isSelected = false
                            }

                            vb.size2 -> {
                                selectListener?.invoke(13f)
                                vb.size1.isSelected = false
                                vb.size3.isSelected = false
                            }

                            else -> {
                                selectListener?.invoke(14f)
                                vb.size2.isSelected = false
                                vb.size1.isSelected = false
                            }
                        }
                    }
                })
                start()
            }
    }


    /**
     * If both flags are set, size1 is checked first. When no flag is set, the result is 13.
     */
    fun getSelectTextSize(): Float {
        return when {
            vb.size1.isSelected -> {
                12f
            }

            vb.size3.isSelected -> {
                14f
            }

            else -> {
                13f
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        translationAnimator?.removeAllListeners()
        translationAnimator?.cancel()
    }

    fun setOnSelectListener(l: (Float) -> Unit) {
        selectListener = l
    }

    fun setSelectSize(liveChatTextSize: Float) {
        // Any size other than 12, 13 or 14 falls back to size2. The other views' flags are not
        // cleared here, and the listener is not called.
        val targetView = when (liveChatTextSize) {
            12f -> vb.size1
            13f -> vb.size2
            14f -> vb.size3
            else -> vb.size2
        }
        targetView.isSelected = true
        // post defers the alignment until after layout, when the view's left position has been
        // measured.
        targetView.post { alignIndicatorTo(targetView) }
    }

}
