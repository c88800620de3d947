/*
 * Lets a ShapeableImageView take a height derived from its width: after setAspect stores a
 * positive ratio, onMeasure fixes the width spec's size and width times that ratio as exact
 * dimensions.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SocialAspectShapeableImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    private var aspectRatio = -1F

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(25802)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Zero or negative ratios, including the initial -1, keep the parent's measurement; the
        // trace closes first so each i call is matched by an o.
        if (aspectRatio <= 0) {
            MethodTracer.o(25802)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, width 400 and ratio 0.5 give height 200; toInt truncates any fraction.
        val height = (width * aspectRatio).toInt()
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        MethodTracer.o(25802)
    }

    fun setAspect(aspect: Float) {
        MethodTracer.i(25801)
        this.aspectRatio = aspect
        postInvalidate()
        MethodTracer.o(25801)
    }
}
