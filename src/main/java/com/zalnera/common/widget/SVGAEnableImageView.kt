/*
 * Shows an SVGA animation through the parent view when enabled, and a plain fallback drawable when
 * disabled. The enabled flag starts from the stored setting, can be overridden by the
 * lz_svga_enable attribute, and can later be changed with setSvgaEnable. While disabled,
 * setImageDrawable swaps any incoming drawable for the fallback, and getDrawable reports the
 * fallback. onDraw wraps the parent's drawing in a color-filtered layer whenever a color filter is
 * set.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.SettingMmkvUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView

class SVGAEnableImageView : LtSvgaImageView {
    private var svgaEnable = SettingMmkvUtils.isSvgaEnabled()
    private var svgaDrawable: Drawable? = null
    /**
     * Kotlin property initializers run only after the parent constructor returns, so this is false
     * while the parent constructor runs, and svgaEnable is false then too. setImageDrawable uses
     * this flag to pass those early calls straight through.
     */
    private var constructed = false

    /**
     * The paint is created only on the first draw with a color filter, so views without a filter
     * never allocate it.
     */
    private val paintLazy = lazy {
        MethodTracer.i(49047)
        MethodTracer.i(49046)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        MethodTracer.o(49046)
        MethodTracer.o(49047)
        paint
    }
    private val mPaint: Paint
        get() {
            MethodTracer.i(49048)
            val value = paintLazy.value
            MethodTracer.o(49048)
            return value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        constructed = true
        if (attrs != null) {
            loadAttributes(context, attrs)
        }
        applyDefaults()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        MethodTracer.i(49050)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SVGAEnableImageView)
        svgaEnable =
            typedArray.getBoolean(R.styleable.SVGAEnableImageView_lz_svga_enable, SettingMmkvUtils.isSvgaEnabled())
        svgaDrawable =
            typedArray.getDrawable(R.styleable.SVGAEnableImageView_lz_svga_src)
        typedArray.recycle()
        MethodTracer.o(49050)
    }

    private fun applyDefaults() {
        MethodTracer.i(49049)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // When the view starts disabled, this also shows the fallback from the lz_svga_src
        // attribute right away.
        svgaDrawable?.let { setSvgaImageDrawable(it) }
        MethodTracer.o(49049)
    }

    override fun getDrawable(): Drawable? {
        MethodTracer.i(49055)
        val drawable =
            if (svgaEnable) super.getDrawable() else svgaDrawable
        MethodTracer.o(49055)
        return drawable
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(49056)
        // saveLayer returns the new save count, which is at least 1, so a positive value marks a
        // layer to restore, and 0 means nothing was saved. The paint's filter applies to
        // everything the parent draws into the layer.
        val saveCount = if (colorFilter != null) {
            mPaint.colorFilter = colorFilter
            canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                mPaint
            )
        } else {
            0
        }
        super.onDraw(canvas)
        if (saveCount > 0) {
            canvas.restoreToCount(saveCount)
        }
        MethodTracer.o(49056)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        MethodTracer.i(49054)
        if (svgaEnable || !constructed) {
            super.setImageDrawable(drawable)
        } else {
            super.setImageDrawable(svgaDrawable)
        }
        MethodTracer.o(49054)
    }

    /**
     * 设置是否启用 svga
     */
    fun setSvgaEnable(enable: Boolean) {
        MethodTracer.i(49053)
        svgaEnable = enable
        // Turning the flag back on does not restore anything, so the fallback stays shown until a
        // new drawable is set.
        if (!enable) {
            setImageDrawable(svgaDrawable)
        }
        MethodTracer.o(49053)
    }

    fun setSvgaImageDrawable(drawable: Drawable?) {
        MethodTracer.i(49051)
        svgaDrawable = drawable
        // While SVGA is enabled, the drawable is only stored, to be shown once SVGA is turned off.
        if (!svgaEnable) {
            setImageDrawable(drawable)
        }
        MethodTracer.o(49051)
    }

    fun setSvgaImageResource(@DrawableRes resId: Int) {
        MethodTracer.i(49052)
        svgaDrawable = ContextCompat.getDrawable(context, resId)
        if (!svgaEnable) {
            setImageDrawable(svgaDrawable)
        }
        MethodTracer.o(49052)
    }
}
