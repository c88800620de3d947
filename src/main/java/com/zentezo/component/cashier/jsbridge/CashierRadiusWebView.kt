/*
 * Rounds a WebView's corners by erasing the area outside a rounded rectangle after normal drawing.
 * onSizeChanged sets the radius, and onDraw reuses one Path, RectF and Paint each frame.
 */
package com.zentezo.component.cashier.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import com.zentezo.component.cashier.utils.DensityUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * ***描述***：带有圆角的WebView
 */
@SuppressLint("SetJavaScriptEnabled")
class CashierRadiusWebView constructor(
    context: Context,
    attributesSet: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : CashierWebView(context, attributesSet, defStyle) {
    /**
     * Corner radius in pixels; it stays 0, giving square corners, until the first onSizeChanged.
     */
    private var mRadius: Int = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private val path = Path()
    private val rectF = RectF()
    private val paint = Paint()


    constructor(context: Context, attributesSet: AttributeSet? = null) : this(
        context,
        attributesSet,
        android.R.attr.webViewStyle
    )

    /**
     * 创建一个在canvas 去除图形的画笔。
     * hide the rectangular
     */
    private fun createPorterDuffClearPaint(): Paint {
        MethodTracer.i(71954)
        paint.reset()
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // CLEAR turns covered pixels transparent whatever the paint color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        MethodTracer.o(71954)
        return paint
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(71953)
        super.onDraw(canvas)
        path.reset()
        // Inverse winding fills everything outside the rounded rect, so only the corners are
        // erased.
        path.fillType = Path.FillType.INVERSE_WINDING
        // The rect is offset by scrollY to match the scrolled canvas; for example, scrollY 300 and
        // height 800 give top 300 and bottom 1100.
        rectF.set(0f, scrollY.toFloat(), width.toFloat(), (scrollY + height).toFloat())
        path.addRoundRect(rectF, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CW)
        canvas.drawPath(path, createPorterDuffClearPaint())
        MethodTracer.o(71953)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(71952)
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // The radius is a fixed 20dp converted to pixels and recomputed on each size change.
        mRadius = DensityUtils.dip2px(context, 20f)
        MethodTracer.o(71952)
    }
}
