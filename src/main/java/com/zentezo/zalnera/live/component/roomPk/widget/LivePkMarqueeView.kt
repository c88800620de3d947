/*
 * Wraps a marquee so that each plain TextView it receives is shown as an InnerTextView copy.
 * addView swaps the child, and createInnerTextView builds the copy and gives it a click listener.
 * onChildClick then replays the click on the original inside a click trace.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.sunfusheng.marqueeview.MarqueeView

// Replaces plain TextView children with InnerTextView copies that forward clicks to the original
class LivePkMarqueeView : MarqueeView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        MethodTracer.i(7006)
        // A null child is dropped without adding anything.
        val textView = child ?: kotlin.run {
            MethodTracer.o(7006)
            return
        }
        // InnerTextView children pass straight to super, so a copy is never wrapped a second time.
        if (textView is TextView && textView !is InnerTextView) {
            removeViewInLayout(textView)
            super.addView(createInnerTextView(textView), index, params)
            MethodTracer.o(7006)
            return
        }
        super.addView(child, index, params)
        MethodTracer.o(7006)
    }

    /**
     * Only the properties set here carry over. textSize is in pixels, hence COMPLEX_UNIT_PX, so
     * the copy keeps the same size.
     */
    private fun createInnerTextView(child: TextView): TextView {
        MethodTracer.i(7007)
        return InnerTextView(context).apply {
            gravity = child.gravity
            setTextSize(TypedValue.COMPLEX_UNIT_PX, child.textSize)
            includeFontPadding = child.includeFontPadding
            typeface = child.typeface
            text = child.text
            tag = child.tag
            setTextColor(child.textColors)
            setOnClickListener {
                onChildClick(child, it)
            }
        }.also {
            MethodTracer.o(7007)
        }
    }


    /**
     * performClick runs the original's own click listener between startTrace and reportSafely.
     */
    private fun onChildClick(view: TextView, clickedView: View) {
        MethodTracer.i(7008)
        CobraClickReport.startTrace(view)
        view.performClick()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(7008)
    }
}
