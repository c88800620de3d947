package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.SVGAUtil

/**
 * The room's say-hi bubble over the seats (the join-mic invitation, the greeting and the gift
 * thanks): a bubble of the set size at the view's top start, which the caller moves to the seat,
 * showing a looping SVGA when one is set and the bubble's text. The direction says on which side
 * of its seat the bubble sits (2: below it); it lays the text to the bubble's bottom or top.
 */
class LiveSayHiBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bubble = FrameLayout(context)
    private val svgaView = SVGAImageView(context)
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private var direction = 1

    init {
        bubble.addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bubble.addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        bubble.visibility = GONE
    }

    fun setBubbleDirection(direction: Int): LiveSayHiBubbleView {
        this.direction = direction
        (textView.layoutParams as LayoutParams).gravity =
            if (direction == 2) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else Gravity.TOP or Gravity.CENTER_HORIZONTAL
        return this
    }

    fun setBubbleWidth(bubbleWidth: Int): LiveSayHiBubbleView {
        bubble.layoutParams = bubble.layoutParams.apply { width = bubbleWidth }
        return this
    }

    fun setBubbleHeight(bubbleHeight: Int): LiveSayHiBubbleView {
        bubble.layoutParams = bubble.layoutParams.apply { height = bubbleHeight }
        return this
    }

    fun setSvgaPath(svgaPath: String) {
        SVGAUtil.loadSvgaLoop(svgaView, svgaPath, true)
        bubble.setVisible()
    }

    /**
     * Shows the bubble with its text; the seat it belongs to is the caller's to place it at.
     */
    fun showJoinMicBubble(seatPosition: Int, text: String) {
        textView.text = text
        bubble.setVisible()
    }
}
