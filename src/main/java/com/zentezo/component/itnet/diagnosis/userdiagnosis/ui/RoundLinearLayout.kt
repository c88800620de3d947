/*
 * A LinearLayout that clips itself and its children to the RoundLayoutHelper shape and can stroke
 * a border; it serves as the card container for diagnosis results.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val roundHelper = RoundLayoutHelper(this, attrs)


    /**
     * draw is overridden rather than onDraw, so the children drawn inside super.draw are clipped
     * too.
     */
    override fun draw(canvas: Canvas) {
        MethodTracer.i(80298)
        roundHelper.drawBefore(canvas)
        super.draw(canvas)
        roundHelper.drawAfter(canvas)
        MethodTracer.o(80298)
    }

}
