/*
 * Hosts one inner text view that scrolls its text as a marquee, and draws fading edges over it.
 * Styled attributes are read once into a ScrollParams object, which is then handed to
 * InnerTextView, so this frame and the inner view read the same values. Public calls forward to
 * the inner view. Attach and detach resume and pause it, layout centres it, and draw adds the
 * fades.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 公用跑马灯文字控件
 */
class CommonMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inner view holds this same instance, so any value set here is seen by both views.
     */
    private val scrollParams = ScrollParams()

    private val innerTextView: InnerTextView

    init {

        // With no attributes, ScrollParams keeps its own defaults. When an attribute is unset,
        // duration, padding and interval become 0, while velocity and edgeLength keep the value
        // ScrollParams already holds. The TypedArray is recycled after reading.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CommonMarqueeTextView).apply {
                scrollParams.duration = getInteger(R.styleable.CommonMarqueeTextView_pp_mt_duration, 0).toLong()
                scrollParams.padding = getDimension(R.styleable.CommonMarqueeTextView_pp_mt_padding, 0f)
                scrollParams.velocity = getFloat(R.styleable.CommonMarqueeTextView_pp_mt_velocity, scrollParams.velocity)
                scrollParams.edgeLength = getDimension(R.styleable.CommonMarqueeTextView_pp_mt_edgeLength, scrollParams.edgeLength)
                scrollParams.interval = getInteger(R.styleable.CommonMarqueeTextView_pp_mt_interval, 0).toLong()
            }.recycle()
        }

        innerTextView = InnerTextView(scrollParams, context, attrs, defStyleAttr)
        addView(innerTextView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })

        // A frame layout is otherwise marked as not drawing, and the parent may then skip this
        // view's draw override, which the edge fades depend on.
        setWillNotDraw(false)
    }

    /**
     * The cache is built lazily, so a view with edgeLength 0 or less never creates it.
     */
    private val edgeCacheLazy = lazy { EdgeCache() }
    private fun getMEdgeCache(): EdgeCache {
        MethodTracer.i(48849)
        val value = edgeCacheLazy.value
        MethodTracer.o(48849)
        return value
    }

    /**
     * Resume here and pause on detach, so the inner view does not keep scrolling while it is
     * detached.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(48851)
        innerTextView.resume4()
        super.onAttachedToWindow()
        MethodTracer.o(48851)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(48850)
        innerTextView.pause4()
        super.onDetachedFromWindow()
        MethodTracer.o(48850)
    }

    /**
     * Example: a 300 px frame with 200 px of text gives translationX 50. Text as wide as the frame
     * or wider stays at 0, so it starts at the left edge.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(48861)
        super.onLayout(changed, left, top, right, bottom)
        val innerTextViewWidth = innerTextView.width
        val selfWidth = this.width
        if (innerTextViewWidth < selfWidth) {
            innerTextView.translationX = 0.5f * (selfWidth - innerTextViewWidth)
        } else {
            innerTextView.translationX = 0f
        }
        MethodTracer.o(48861)
    }

    fun setFontType(@PPFontType fontType: Int) {
        MethodTracer.i(48852)
        PPFontType.setFontType(innerTextView, fontType)
        MethodTracer.o(48852)
    }

    /**
     * Invalidating also redraws the fades, because the left fade depends on the scrolling state.
     */
    fun restartScroll() {
        MethodTracer.i(48854)
        innerTextView.start()
        invalidate()
        MethodTracer.o(48854)
    }

    fun stopScroll() {
        MethodTracer.i(48853)
        innerTextView.reset()
        invalidate()
        MethodTracer.o(48853)
    }

    fun setOnRepeatListener(listener: (() -> Unit)?) {
        MethodTracer.i(48858)
        innerTextView.setEndCallback(listener)
        MethodTracer.o(48858)
    }

    fun setText(text: CharSequence) {
        MethodTracer.i(48856)
        innerTextView.setText(text)
        MethodTracer.o(48856)
    }

    fun setText(text: String) {
        MethodTracer.i(48857)
        innerTextView.setText(text)
        MethodTracer.o(48857)
    }

    /**
     * When edgeLength is 0 or less, the view draws normally with no fades.
     */
    override fun draw(canvas: Canvas) {
        MethodTracer.i(48860)
        if (scrollParams.edgeLength <= 0) {
            super.draw(canvas)
            MethodTracer.o(48860)
            return
        }

        val checkpoint = canvas.save()
        try {
            val shadowWidth = scrollParams.edgeLength
            // Content goes into an offscreen layer so the cached paint is filled over only this
            // view's pixels. Its shader is stretched edgeLength wide by the local matrix.
            val layout = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
            super.draw(canvas)

            // 滚动中才绘制左侧渐隐边缘
            if (innerTextView.isScrolling()) {
                getMEdgeCache().getMatrix().setScale(shadowWidth, 1f)
                getMEdgeCache().getMatrix().postRotate(0f)
                getMEdgeCache().getMatrix().postTranslate(paddingLeft.toFloat(), 0f)
                getMEdgeCache().getShader().setLocalMatrix(getMEdgeCache().getMatrix())
                canvas.drawPaint(getMEdgeCache().getPaint())
            }

            // The right fade is always drawn. The 180 degree rotation mirrors it, so it runs
            // leftward from canvas.width - paddingRight.
            getMEdgeCache().getMatrix().setScale(shadowWidth, 1f)
            getMEdgeCache().getMatrix().postRotate(180f)
            getMEdgeCache().getMatrix().postTranslate((canvas.width - paddingRight).toFloat(), 0f)
            getMEdgeCache().getShader().setLocalMatrix(getMEdgeCache().getMatrix())
            canvas.drawPaint(getMEdgeCache().getPaint())
            canvas.restoreToCount(layout)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
        MethodTracer.o(48860)
    }

    /**
     * Gives callers the inner view so they can style the text directly.
     */
    fun getCustomTextStyle(): TextView = innerTextView

    fun getParamsBuilder(): ParamsBuilder {
        MethodTracer.i(48859)
        return object : ParamsBuilder() {}.also { MethodTracer.o(48859) }
    }
}
