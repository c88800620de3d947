/*
 * Shows one evaluation choice: a text plus a selected marker, inflated from a layout in the
 * constructor. setEvaluate writes the text, and getEvaluate reads it back so the container can
 * compare it. The container calls setSelectIconVisibility on the matching item to show the marker.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

class VoiceCallFinishEvaluateItem : ConstraintLayout {

    /**
     * Both shorter constructors delegate to the three-argument one, so the layout is inflated
     * exactly once whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    /**
     * 视图初始化
     */
    private fun inflateLayout() {
        MethodTracer.i(30929)
        LayoutInflater.from(context).inflate(R.layout.view_item_evaluate, this)
        MethodTracer.o(30929)
    }

    fun getEvaluate(): String? {
        MethodTracer.i(30932)
        // If the text view is absent, toString on the null text gives the string "null", so the
        // returned value is never actually null.
        val s = tvEvaluate?.text.toString()
        MethodTracer.o(30932)
        return s
    }

    fun setEvaluate(evaluate: String) {
        MethodTracer.i(30931)
        tvEvaluate?.text = evaluate
        MethodTracer.o(30931)
    }

    /**
     * Both views are looked up by id through the bindView delegate, inside the layout this item
     * inflates in its constructor.
     */
    private val tvEvaluate: AppCompatTextView? by bindView(R.id.tvEvaluate)
    private val tvSelected: RoundTextView? by bindView(R.id.tvSelected)

    /**
     * 设置选中状态
     */
    fun setSelectIconVisibility(visible: Boolean) {
        MethodTracer.i(30930)
        // true shows the selected marker; false removes it from layout entirely.
        if (visible) {
            tvSelected?.setVisible()
        } else {
            tvSelected?.setGone()
        }
        MethodTracer.o(30930)
    }
}
