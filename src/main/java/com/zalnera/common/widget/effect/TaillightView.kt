/*
 * Plays an effect described by a CommonEffectInfo through the EffectView base class, and keeps the
 * last started EffectParams so they can be replayed when the view is attached again. setEffectInfo
 * converts the info and hands it to startAnimation. startAnimation attaches the shared image and
 * SVGA options, skips equal params that are already running, and otherwise calls playEffect and
 * stores the params. On detach the effect is cleared but the stored params are kept, so
 * onAttachedToWindow can restart them. A null info clears both the effect and the stored params.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.bean.effect.ImageEffectParams
import com.zalnera.common.bean.effect.SVGAEffectParams
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

@StabilityInferred(parameters = 0)
class TaillightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EffectView(context, attrs) {
    /**
     * Read from the clearOnDetached styleable attribute, default true; when false,
     * onDetachedFromWindow leaves the effect untouched.
     */
    private var clearOnDetached = true
    private var logTag = "EffectView"

    /**
     * Shared image options, decoding as RGB_565 (two bytes per pixel), attached to every params
     * object startAnimation plays.
     */
    private val imageParams = ImageEffectParams(
        RequestOptions().format(DecodeFormat.PREFER_RGB_565)
    )
    /**
     * Replaced by setSVGAEffectParams; only params started after that call pick up the new value.
     */
    private var svgaParams = SVGAEffectParams()
    private var effectParams: EffectParams? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TaillightView).run {
            try {
                clearOnDetached =
                    getBoolean(R.styleable.TaillightView_clearOnDetached, true)
            } finally {
                // The TypedArray is recycled in finally so it is released even if reading the
                // attribute throws.
                recycle()
            }
        }
    }

    private fun startAnimation(effectParams: EffectParams?, clearWhenNull: Boolean = true) {
        MethodTracer.i(49263)
        if (effectParams == null) {
            // onAttachedToWindow passes false, so attaching with nothing stored neither clears nor
            // logs.
            if (clearWhenNull) {
                clearAnimation()
                Logz.tag(logTag).e("startWidgetAnimation effectParams is null, clearWidgetAnimation")
            }
            MethodTracer.o(49263)
            return
        }

        effectParams.imageEffectParams = imageParams
        effectParams.svgaEffectParams = svgaParams

        // Equal params that are still running are not restarted; if they have stopped, they play
        // again.
        if (effectParams == this.effectParams && isRunning()) {
            Logz.tag(logTag).i("startWidgetAnimation effectParams is same, return")
            MethodTracer.o(49263)
            return
        }

        playEffect(effectParams)
        // Stored after playEffect so a later attach can replay the same params.
        this.effectParams = effectParams
        MethodTracer.o(49263)
    }

    private fun clearAnimation(clearParams: Boolean = true) {
        MethodTracer.i(49265)
        clearEffect()
        if (clearParams) {
            // Detach passes false, keeping the params for replay on the next attach.
            effectParams = null
        }
        MethodTracer.o(49265)
    }

    fun setEffectInfo(effectInfo: CommonEffectInfo?) {
        MethodTracer.i(49262)
        if (effectInfo == null) {
            clearAnimation()
        } else {
            startAnimation(EffectParams.from(effectInfo))
        }
        MethodTracer.o(49262)
    }

    fun setSVGAEffectParams(svgaEffectParams: SVGAEffectParams) {
        MethodTracer.i(49268)
        this.svgaParams = svgaEffectParams
        MethodTracer.o(49268)
    }

    /**
     * 设置日志标签
     *
     * @param tag 日志标签
     */
    override fun setLogTag(tag: String) {
        MethodTracer.i(49269)
        // A tag of "Gift" gives "GiftEffectView" here, while the base class receives the raw tag.
        logTag = "${tag}EffectView"
        super.setLogTag(tag)
        MethodTracer.o(49269)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(49270)
        super.onAttachedToWindow()
        // Replays the params kept from before detach; if they are equal and still running,
        // startAnimation returns early.
        startAnimation(effectParams, false)
        MethodTracer.o(49270)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(49271)
        super.onDetachedFromWindow()
        if (clearOnDetached) {
            clearAnimation(false)
            Logz.tag(logTag).i("onDetachedFromWindow clearWidgetAnimation")
        }
        MethodTracer.o(49271)
    }
}
