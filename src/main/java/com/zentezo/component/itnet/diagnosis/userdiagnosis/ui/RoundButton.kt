/*
 * A Button whose drawing goes through RoundLayoutHelper, which clips it to rounded corners or a
 * circle and can stroke a border, all set by the RoundLayout attributes.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.Button

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class RoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Button(context, attrs, defStyleAttr) {

    val roundHelper = RoundLayoutHelper(this, attrs)


    /**
     * The helper calls bracket super.draw, so the content is clipped and the border is drawn on
     * top.
     */
    override fun draw(canvas: Canvas) {
        MethodTracer.i(80136)
        roundHelper.drawBefore(canvas)
        super.draw(canvas)
        roundHelper.drawAfter(canvas)
        MethodTracer.o(80136)
    }

}
