/*
 * Hosts one InnerTextView, which shares scrollParams, and paints edge masks over it. The init
 * block fills scrollParams from XML attributes before it creates the inner view, so the inner view
 * receives the configured object. The public methods delegate to the inner view, and startScroll
 * and reset also invalidate this view; attach and detach call resume2 and pause2 on the inner
 * view. draw renders the content into an offscreen layer and then paints mEdgeCache's paint at the
 * edges whenever the edge length is positive. onLayout centres text that is narrower than the
 * container.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.livebusiness.R

/**
 * <pre>
 * desc  : 标题的滚动效果, 边缘渐变色效果
 * </pre>
 */
class ZalneRaMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //region 定制化参数列表
    private val scrollParams = ScrollParams()

    /**
     * Built lazily, on the first draw with a positive edge length; its one matrix is rewritten for
     * each edge before each drawPaint.
     */
    private val mEdgeCache by lazy {
        EdgeCache()
    }

    /**
     * Assigned once in init; text, style, listener and scroll calls all go to this view.
     */
    private val innerTextView: InnerTextView

    fun isAnimating(): Boolean {
        MethodTracer.i(108031)
        val animating = innerTextView.isAnimating()
        MethodTracer.o(108031)
        return animating
    }

    fun startScroll() {
        MethodTracer.i(108030)
        innerTextView.startScroll()
        invalidate()
        MethodTracer.o(108030)
    }

    fun reset() {
        MethodTracer.i(108029)
        innerTextView.reset()
        invalidate()
        MethodTracer.o(108029)
    }

    /**
     * Returns the inner view itself, so styling applied to it changes the text this view shows.
     */
    fun getCustomTextStyle(): TextView {
        return innerTextView
    }

    fun getParamsBuilder(): ParamsBuilder {
        MethodTracer.i(108034)
        // A new anonymous subclass instance is created on every call.
        val paramsBuilder = object : ParamsBuilder() {}
        MethodTracer.o(108034)
        return paramsBuilder
    }
    //endregion


    //region override
    override fun onAttachedToWindow() {
        MethodTracer.i(108027)
        innerTextView.resume2()
        super.onAttachedToWindow()
        MethodTracer.o(108027)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(108026)
        innerTextView.pause2()
        super.onDetachedFromWindow()
        MethodTracer.o(108026)
    }

    override fun draw(canvas: Canvas) {
        MethodTracer.i(108035)
        // Without an edge length the masks are skipped and no extra layer is allocated.
        if (scrollParams.getEdgeLength() <= 0f) {
            super.draw(canvas)
            MethodTracer.o(108035)
            return
        }
        val restoreCount = canvas.save()
        try {
            //在单独的图层上绘制内容，再绘制两侧的渐变遮罩
            val scrollterm = scrollParams.getEdgeLength()
            val width = canvas.width
            val height = canvas.height
            // Both masks are painted into this layer together with the content, and the layer is
            // merged back when restoreEdgeCount is restored below.
            val restoreEdgeCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.draw(canvas)

            //滚动中才绘制左侧遮罩
            if (innerTextView.isAnimating()) {
                mEdgeCache.matrix.apply {
                    // 缩放遮罩
                    setScale(scrollterm, 1f)
                    postRotate(0f)
                    // 居左停靠
                    postTranslate((getPaddingLeft()).toFloat(), 0f)
                    mEdgeCache.shader.setLocalMatrix(this)
                }
                canvas.drawPaint(mEdgeCache.paint)
            }

            // The right mask uses the same scale, but the 180 degree turn maps x to -x, so after
            // translating to width minus paddingRight the mask extends leftwards from that point;
            // e.g. width 300 and paddingRight 10 anchor it at x = 290.
            mEdgeCache.matrix.apply {
                // 缩放遮罩
                setScale(scrollterm, 1f)
                //旋转180度，使渐变方向翻转
                postRotate(180f)
                //翻转之后遮罩位于原点左侧，需要位移到右边缘
                postTranslate((canvas.width - getPaddingRight()).toFloat(), 0f)
                mEdgeCache.shader.setLocalMatrix(this)
            }
            canvas.drawPaint(mEdgeCache.paint)

            //重置矩阵，不然影响其他地方
            canvas.restoreToCount(restoreEdgeCount)
        } catch (t: Throwable) {
            //重置矩阵，不然影响其他地方
            canvas.restoreToCount(restoreCount)
            // On failure the canvas is restored to the outer save count, which also drops the
            // layer, and the tracer section is closed before the exception is rethrown.
            MethodTracer.o(108035)
            throw t
        }

        //重置矩阵，不然影响其他地方
        canvas.restoreToCount(restoreCount)
        MethodTracer.o(108035)
    }
    //endregion

    init {
        // Attributes are read only when attrs is non-null; velocity and edge length default to
        // their current scrollParams values, and the other attributes default to 0.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ZalneRaMarqueeTextView)
            scrollParams.setDuration(ta.getInteger(R.styleable.ZalneRaMarqueeTextView_pp_mt_duration, 0))
            // The padding attribute is stored as the scroll step.
            scrollParams.setStep(ta.getDimension(R.styleable.ZalneRaMarqueeTextView_pp_mt_padding, 0f))
            scrollParams.setVelocity(ta.getFloat(R.styleable.ZalneRaMarqueeTextView_pp_mt_velocity, scrollParams.getVelocity()))
            scrollParams.setEdgeLength(ta.getDimension(R.styleable.ZalneRaMarqueeTextView_pp_mt_edgeLength, scrollParams.getEdgeLength()))
            scrollParams.setRepeatDelayed(ta.getInteger(R.styleable.ZalneRaMarqueeTextView_pp_mt_interval, 0))
            ta.recycle()
        }
        // Created only after scrollParams is filled, because it receives that object together with
        // the same attrs and defStyleAttr.
        innerTextView = InnerTextView(scrollParams, context, attrs, defStyleAttr)
        innerTextView.let { innerTextView ->
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            addView(innerTextView, params)
        }
        //调用绘制
        setWillNotDraw(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(108036)
        super.onLayout(changed, left, top, right, bottom)
        val textWidth = innerTextView.width
        val realWidth = width
        // Narrower text is centred through translationX, e.g. 120 inside 200 is shifted by 40;
        // text as wide as the container or wider is reset to 0.
        if (textWidth < realWidth) {
            innerTextView.translationX = ((realWidth - textWidth).toFloat()) * 0.5f
        } else {
            innerTextView.translationX = 0f
        }
        MethodTracer.o(108036)
    }

    fun setFontType(fontType: Int) {
        MethodTracer.i(108028)
        PPFontType.setThemeFontType(innerTextView, fontType)
        MethodTracer.o(108028)
    }

    fun setOnRepeatListener(listener: (() -> Unit)?) {
        MethodTracer.i(108033)
        innerTextView.setListener(listener)
        MethodTracer.o(108033)
    }

    fun setText(text: CharSequence) {
        MethodTracer.i(108032)
        innerTextView.text = text
        MethodTracer.o(108032)
    }
}
