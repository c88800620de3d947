/*
 * A header card with a background image and an optional title. It is built on a RelativeLayout
 * that inflates its binding into itself from every constructor.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchSisterCardBinding

class LiveHomeMatchCardSisterView : RelativeLayout {

    /**
     * Each constructor sets this through initBinding, so the setters can use it once construction
     * finishes.
     */
    private lateinit var vb: ViewPphomeHeaderMatchSisterCardBinding

    constructor(context: Context):super(context){
        initBinding(context)
    }
    fun initBinding(context: Context) {
        MethodTracer.i(11194)
        // attachToRoot is true, so the inflated card becomes a child of this layout.
        vb = ViewPphomeHeaderMatchSisterCardBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(11194)
    }

    /**
     *--------------------------------------------------------
     *描述：设置背景
     *--------------------------------------------------------
     */
    fun setBackground(imgUrl: String) {
        MethodTracer.i(11195)
        // The parameter is a URL string, so this overloads View.setBackground instead of
        // overriding it.
        GlideUtils.loadWithDefault(context, imgUrl, vb.matchImageView)
        MethodTracer.o(11195)
    }

    fun setTitle(title: String?) {
        MethodTracer.i(11196)
        // A null, empty or whitespace-only title hides the text view, and a later non-blank title
        // shows it again.
        if (title.isNullOrBlank()) {
            vb.matchTextView.setGone()
        } else {
            vb.matchTextView.setVisible()
            vb.matchTextView.setText(title)
        }
        MethodTracer.o(11196)
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        initBinding(context)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        initBinding(context)
    }
}
