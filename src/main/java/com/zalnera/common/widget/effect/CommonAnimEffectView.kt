/*
 * Shows an animated effect described by a CommonEffectInfo, using EffectView's play and clear
 * calls. A caller passes the info to loadEffectInfo, which turns it into EffectParams, attaches
 * this view's shared image and SVGA options, and plays it unless an equal set is already running.
 * The last params played are remembered. Attaching to a window replays them, and detaching clears
 * the effect when the isClearAfterStop attribute allows, but keeps the params so a later attach
 * can start them again.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.util.AttributeSet

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.bean.effect.ImageEffectParams
import com.zalnera.common.bean.effect.SVGAEffectParams
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class CommonAnimEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EffectView(context, attrs) {

    /**
     * Shared by every params set this view plays; Glide is asked to prefer RGB_565, two bytes per
     * pixel instead of four.
     */
    private val imageEffectParams: ImageEffectParams
    /**
     * The last params handed to playEffect. Detaching keeps them, and only a null passed to
     * loadEffectInfo resets them.
     */
    private var effectParams: EffectParams? = null
    private var logTag = "EffectView"
    /**
     * From the isClearAfterStop attribute, default true; decides whether onDetachedFromWindow
     * clears the effect.
     */
    private var clearAfterStop: Boolean
    private var svgaNeedCache: Boolean
    private var svgaEffectParams: SVGAEffectParams

    init {
        imageEffectParams = ImageEffectParams(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        logTag = "EffectView"
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonAnimEffectView
        ).run {
            try {
                clearAfterStop =
                    getBoolean(R.styleable.CommonAnimEffectView_isClearAfterStop, true)
                svgaNeedCache =
                    getBoolean(R.styleable.CommonAnimEffectView_svgaNeedCache, true)
            } finally {
                // The finally block returns the TypedArray even if a read throws.
                recycle()
            }
        }
        svgaEffectParams = SVGAEffectParams(
            needCache = svgaNeedCache,
        )
    }

    /**
     * 停止动画
     */
    private fun clearWidgetAnimation(clearParams: Boolean) {
        clearEffect()
        if (clearParams) {
            effectParams = null
        }
    }

    /**
     * clearWhenNull separates an explicit clear (true) from an attach with nothing loaded (false),
     * where the view is left alone.
     */
    private fun loadEffectParams(effectParams: EffectParams?, clearWhenNull: Boolean = true) {
        effectParams?.let { params ->
            params.imageEffectParams = imageEffectParams
            params.svgaEffectParams = svgaEffectParams
            // An equal params set that is already running is not passed to playEffect again, so
            // binding the same info twice does not restart it.
            if (params == this.effectParams && this.isRunning()) {
                Logz.tag(logTag).i("loadAnim effectParams is same, return")
                return
            }
            playEffect(params)
            this.effectParams = params
        } ?: run {
            if (clearWhenNull) {
                // Only the effect is cleared here, and effectParams keeps its value.
                clearEffect()
                Logz.tag(logTag).e("loadAnim effectParams is null, clearWidgetAnimation")
            }
        }
    }

    /**
     * 加载动画
     */
    fun loadEffectInfo(effectInfo: CommonEffectInfo?) {
        effectInfo ?: run {
            clearWidgetAnimation(true)
            Logz.tag(logTag).e("loadAnim widget is null")
            return
        }
        loadEffectParams(EffectParams.from(effectInfo), true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts whatever was playing before detach; false means a view that never loaded
        // anything stays untouched.
        loadEffectParams(effectParams, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (clearAfterStop) {
            // false keeps effectParams, so onAttachedToWindow can resume the same effect.
            clearWidgetAnimation(false)
        }
    }

    override fun setLogTag(tag: String) {
        // For example, the tag "Gift" gives "GiftEffectView" for this class's own logs.
        logTag = tag + "EffectView"
        super.setLogTag(tag)
    }

    /**
     * 设置SVGAEffectParams，如没设置，会使用默认的
     */
    fun setSVGAEffectParams(svgaEffectParams: SVGAEffectParams) {
        // Params pick up this field only when loadEffectParams runs, so a running effect keeps its
        // old settings until the next load or attach.
        this.svgaEffectParams = svgaEffectParams
    }
}
