/*
 * Builder collects the options, and build() makes the popup around the content view. The popup
 * measures that view at once, so its size can be read before it is placed. showAtLocation posts a
 * timed close on the content view, and dismiss cancels it, so a manual close leaves no close
 * pending.
 */
package com.zalnera.common.widget.bubble

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup that shows a bubble (a tip view) at its content's measured size and closes itself once
 * its show duration has passed (0: it stays until dismissed). Built with [Builder].
 */
class BubblePopupWindow private constructor(content: View, private val showDuration: Long) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val dismissRunnable = Runnable { if (isShowing) dismiss() }

    init {
        // Measured with no bounds, so getPopupWidth and getPopupHeight are ready before the first
        // show, for working out x and y.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    fun getPopupWidth(): Int = contentView.measuredWidth

    fun getPopupHeight(): Int = contentView.measuredHeight

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        if (showDuration > 0) {
            // Removing first keeps one pending close, and each show restarts the timer: with 3000
            // ms, showing again 1 s later closes 3 s after the second show.
            contentView.removeCallbacks(dismissRunnable)
            contentView.postDelayed(dismissRunnable, showDuration)
        }
    }

    override fun dismiss() {
        // Cancels the timed close along with the popup.
        contentView?.removeCallbacks(dismissRunnable)
        super.dismiss()
    }

    class Builder {
        private var context: Context? = null
        private var outsideTouchable = false
        private var showDuration = 0L
        /**
         * -1 means no style was set, and build then keeps the window's default animation.
         */
        private var animationStyle = -1
        private var contentView: View? = null

        fun setContext(context: Context?): Builder = apply { this.context = context }

        fun setOutsideTouchable(touchable: Boolean): Builder = apply { outsideTouchable = touchable }

        /**
         * In milliseconds; 0 or less leaves the bubble open until dismissed.
         */
        fun setShowDuration(millis: Int): Builder = apply { showDuration = millis.toLong() }

        fun setDuration(millis: Int): Builder = setShowDuration(millis)

        fun setAnimationStyle(style: Int): Builder = apply { animationStyle = style }

        fun setContentView(view: View?): Builder = apply { contentView = view }

        fun build(): BubblePopupWindow {
            // Without a content view, an empty View of the given context is shown.
            val content = contentView ?: View(context)
            return BubblePopupWindow(content, showDuration).also {
                it.isOutsideTouchable = outsideTouchable
                // An outside touch closes the bubble only when it has a background.
                if (outsideTouchable) it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                if (animationStyle != -1) it.animationStyle = animationStyle
            }
        }
    }
}
