/*
 * A header match card that shows a background image and an SVGA animation in walrusView. setSvag
 * stores the animation URL and starts it if nothing is playing. stopSvga and startSvga let callers
 * pause and resume the animation. startSvga reuses the stored URL, so it does nothing until
 * setSvag has run with a non-empty value.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchCardBinding

class LiveHomeMatchCardView : ConstraintLayout {

    private lateinit var vb: ViewPphomeHeaderMatchCardBinding
    /**
     * This is the last URL passed to setSvag, and startSvga replays it after a stop.
     */
    private var svgaUrl: String = ""

    constructor(context: Context):super(context){
        initBinding(context)
    }
    fun initBinding(context: Context) {
        MethodTracer.i(11197)
        // The next line casts matchImageView's params to ConstraintLayout.LayoutParams for an 8 dp
        // top margin, and any other params type would throw ClassCastException.
        vb = ViewPphomeHeaderMatchCardBinding.inflate(LayoutInflater.from(context), this)
        (vb.matchImageView.layoutParams as LayoutParams).topMargin = 8.getDp()
        MethodTracer.o(11197)
    }

    fun stopSvga() {
        MethodTracer.i(11202)
        // Only a running animation is stopped, so repeated calls do nothing more.
        if (vb.walrusView.isRunning()) {
            vb.walrusView.stopAnim()
        }
        MethodTracer.o(11202)
    }

    fun startSvga() {
        MethodTracer.i(11201)
        if (!vb.walrusView.isRunning()&&svgaUrl.length>0) {
            vb.walrusView.showEffectWithCacheKey(
                CommonEffectInfo(
                    svgaUrl,
                    3
                ),
                SvgaLocalManager.getCacheKey()
            )
        }
        MethodTracer.o(11201)
    }

    /**
     *--------------------------------------------------------
     *描述：设置背景
     *--------------------------------------------------------
     */
    fun setBackground(imgUrl: String) {
        MethodTracer.i(11198)
        GlideUtils.loadWithDefault(context, imgUrl, vb.matchImageView)
        MethodTracer.o(11198)
    }

    fun setIcon(@DrawableRes resId:Int) {
    }

    fun setSvag(iconUrl: String) {
        MethodTracer.i(11199)
        svgaUrl = iconUrl
        vb.walrusView.mLoop = 0
        // If an animation is already running, the new URL is stored but not shown. For example,
        // setSvag(a) then setSvag(b) keeps a playing until stopSvga and then startSvga switch to
        // b.
        if (!vb.walrusView.isRunning()) {
            vb.walrusView.showEffectWithCacheKey(
                CommonEffectInfo(
                    iconUrl,
                    3
                ),
                SvgaLocalManager.getCacheKey()
            )
        }
        MethodTracer.o(11199)
    }

    fun setTitle(title: String?) {
    }

    fun setText(count:String) {
        MethodTracer.i(11203)
        MethodTracer.o(11203)
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        initBinding(context)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        initBinding(context)
    }
}
