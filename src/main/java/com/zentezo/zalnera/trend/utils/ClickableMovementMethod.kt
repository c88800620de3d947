/*
 * Sends taps on ClickableSpan text to the span while the TextView stays unfocusable and
 * unselectable. attach installs one shared instance and then switches off focus and clicks.
 * onTouchEvent maps each down or up to a character offset. It claims the touch over a span but
 * fires onClick only on up, and otherwise clears the selection.
 */
package com.zentezo.zalnera.trend.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ClickableMovementMethod : BaseMovementMethod() {

    companion object {
        /**
         * Created lazily by getInstance; the class keeps no fields, so one instance serves every
         * TextView.
         */
        private var instance : ClickableMovementMethod? = null
        fun getInstance() : ClickableMovementMethod {
            MethodTracer.i(39468)
            if (instance == null) {
                instance = ClickableMovementMethod()
            }
            MethodTracer.o(39468)
            return instance!!
        }

        fun attach(v: TextView) {
            MethodTracer.i(39469)
            v.movementMethod = getInstance()
            // Must come after the movementMethod assignment, which makes a TextView focusable and
            // clickable.
            v.isFocusable = false
            v.isClickable = false
            v.isLongClickable = false
            MethodTracer.o(39469)
        }
    }

    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun initialize(widget: TextView, text: Spannable) {
        MethodTracer.i(39471)
        Selection.removeSelection(text)
        MethodTracer.o(39471)
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        MethodTracer.i(39470)
        val action = event.actionMasked
        // Down over a span returns true so the matching up also reaches this method; move and
        // cancel fall through to false.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // A touch at x 50 with 16 px total left padding and no scroll gives layout x 34.
            val x1 = x - widget.totalPaddingLeft + widget.scrollX
            val y1 = y - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            if (layout == null) {
                MethodTracer.o(39470)
                return false
            }
            if (y1 < 0 || y1 > layout.height) {
                MethodTracer.o(39470)
                return false
            }

            val line = layout.getLineForVertical(y1)
            val left = layout.getLineLeft(line)
            val right = layout.getLineRight(line)
            // getOffsetForHorizontal snaps to the nearest character, so without this check a tap
            // in blank space past a short line would hit a span ending there.
            if (left <= x1 && x1 <= right) {
                val off = layout.getOffsetForHorizontal(line, x1.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget)
                    }
                    MethodTracer.o(39470)
                    return true
                } else {
                    Selection.removeSelection(buffer)
                }
            } else {
                Selection.removeSelection(buffer)
            }
        }
        MethodTracer.o(39470)
        return false
    }
}
