/*
 * Card on a RelativeLayout that inflates its view binding into itself and exposes two setters: a
 * background image loaded through GlideUtils with its default placeholder, and a title that is
 * shown only when it has visible text.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchSisterCardBinding

class LiveHomeMatchCardSisterView : RelativeLayout {

    /**
     * Assigned in initView, which every constructor calls, so the setters can use it right after
     * construction.
     */
    private lateinit var vb: ViewPphomeHeaderMatchSisterCardBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        MethodTracer.i(104205)
        // attachToRoot true adds the inflated views directly to this card.
        vb = ViewPphomeHeaderMatchSisterCardBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(104205)
    }

    fun setBackground(imgUrl: String) {
        MethodTracer.i(104206)
        GlideUtils.loadWithDefault(context, imgUrl, vb.matchImageView)
        MethodTracer.o(104206)
    }

    /**
     * A null, empty or whitespace-only title hides the text view; for example, " " hides it, while
     * "Hot" shows it with that text.
     */
    fun setTitle(title: String?) {
        MethodTracer.i(104207)
        title?.let {
            if (it.isNotBlank()) {
                vb.matchTextView.visible()
                vb.matchTextView.text = title
            } else {
                vb.matchTextView.gone()
            }
        } ?: vb.matchTextView.gone()
        MethodTracer.o(104207)
    }
}
