/*
 * Card on a ConstraintLayout with a background image and an SVGA animation icon. initView inflates
 * the binding into the card and sets an 8dp top margin on the image. The setters load the
 * background and the SVGA file, and startSvga and stopSvga check isAnimating, so repeated calls do
 * nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dpToPx
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchCardBinding

class LiveHomeMatchCardView : ConstraintLayout {

    private lateinit var vb: ViewPphomeHeaderMatchCardBinding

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
        MethodTracer.i(104216)
        // The two-argument binding inflate attaches the child views straight to this card.
        vb = ViewPphomeHeaderMatchCardBinding.inflate(LayoutInflater.from(context), this)
        vb.svgaIcon.setOnDetached(false)
        val params = vb.ivMatchRoom.layoutParams as (LayoutParams)
        //拿到它的LayoutParams对象之后，通过改变它的属性值达到改变组件的目的，并且要注意的是，指定这里的LayoutParams和你的组件所在父容器类型是相同的
        params.topMargin = dpToPx(8)
        MethodTracer.o(104216)
    }

    fun stopSvga() {
        MethodTracer.i(104221)
        // Checking isAnimating first makes stopping an idle icon a no-op.
        if (vb.svgaIcon.isAnimating) {
            vb.svgaIcon.stopAnimation()
        }
        MethodTracer.o(104221)
    }

    fun startSvga() {
        MethodTracer.i(104220)
        // Checking isAnimating first avoids restarting an animation that is already running.
        if (!vb.svgaIcon.isAnimating) {
            vb.svgaIcon.startAnimation()
        }
        MethodTracer.o(104220)
    }

    /**
     * The image is loaded into ivMatchRoom, not into the card's own background.
     */
    fun setBackground(imgUrl: String) {
        MethodTracer.i(104217)
        GlideUtils.loadImage(context, imgUrl, vb.ivMatchRoom)
        MethodTracer.o(104217)
    }

    fun setIcon(@DrawableRes resId: Int) {
    }

    fun setSvag(iconUrl: String) {
        MethodTracer.i(104218)
        // In the SVGA player, zero loops means the animation repeats without end.
        vb.svgaIcon.setLoops(0)
        // While an animation is running, a new URL is ignored, so callers must call stopSvga
        // before loading a different icon.
        if (!vb.svgaIcon.isAnimating) {
            SVGAUtil.loadSvga(vb.svgaIcon, iconUrl, true)
        }
        MethodTracer.o(104218)
    }

    fun setTitle(title: String?) {
    }

    fun setText(count: String) {
        MethodTracer.i(104222)
        MethodTracer.o(104222)

    }
}
