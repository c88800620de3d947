/*
 * A ConstraintLayout that logs each size change and forwards it to one optional listener. Setting
 * a new listener replaces the previous one.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class LiveConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attributeSet, def) {
    private var sizeChangeListener: ((Int, Int, Int, Int) -> Unit)? = null

    /**
     * The listener receives new width, new height, old width and old height, in that order. When
     * the view has just been added to the hierarchy, the old values are 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(2546)
        super.onSizeChanged(w, h, oldw, oldh)
        Logz.tag("LiveConstraintLayout").d("onSizeChanged() h = $h, oldh = $oldh")
        if (sizeChangeListener != null) {
            sizeChangeListener!!.invoke(w, h, oldw, oldh)
        }
        MethodTracer.o(2546)
    }

    fun setOnSizeChangeListener(onSizeChange: (Int, Int, Int, Int) -> Unit) {
        MethodTracer.i(2547)
        sizeChangeListener = onSizeChange
        MethodTracer.o(2547)
    }
}
