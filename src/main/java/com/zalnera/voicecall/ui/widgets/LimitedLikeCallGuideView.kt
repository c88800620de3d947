package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The first-visit guide over the limited-like card stack. It walks through its steps one tap at a
 * time: the swipe-left hint, then the swipe-right hint, then it closes. Each step it moves to is
 * handed to the dismiss listener (RIGHT when the swipe-right hint comes up, CLOSE at the end).
 */
class LimitedLikeCallGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Direct {
        LEFT,
        RIGHT,
        CLOSE
    }

    private var step = Direct.LEFT
    private var dismissListener: ((Direct) -> Unit)? = null

    init {
        setOnClickListener { next() }
    }

    fun setDismissListener(listener: (Direct) -> Unit) {
        dismissListener = listener
    }

    private fun next() {
        step = when (step) {
            Direct.LEFT -> Direct.RIGHT
            Direct.RIGHT, Direct.CLOSE -> Direct.CLOSE
        }
        dismissListener?.invoke(step)
    }
}
