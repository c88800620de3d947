/*
 * A frame layout that hosts an InnerTextView and draws fading edges over it. Scroll settings are
 * read from XML attributes into a ScrollParams that is handed to the inner view when it is built.
 * Start, stop, pause and resume are forwarded to the inner view, and each is followed by a redraw
 * where needed. draw() paints the edge cache's paint inside an offscreen layer: over the left edge
 * only while scrolling, and over the right edge on every draw.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.livebusiness.R

class ZalneRaMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Filled from attributes before being passed to the inner view at construction.
     */
    private val scrollParams = ScrollParams()

    /**
     * Lazy, so the cache is created only on the first draw with a positive edgeLength.
     */
    private val edgeCacheLazy: Lazy<EdgeCache> = lazy { EdgeCache() }
    private val innerTextView: InnerTextView

    init {
        if (null != attributeSet) {
            val a =
                context.obtainStyledAttributes(attributeSet, R.styleable.ZalneRaMarqueeTextView)
            scrollParams.duration =
                a.getInteger(R.styleable.ZalneRaMarqueeTextView_pp_mt_duration, 0).toLong()
            scrollParams.padding = a.getDimension(R.styleable.ZalneRaMarqueeTextView_pp_mt_padding, 0f)
            scrollParams.velocity =
                a.getFloat(R.styleable.ZalneRaMarqueeTextView_pp_mt_velocity, scrollParams.velocity)
            scrollParams.edgeLength =
                a.getDimension(
                    R.styleable.ZalneRaMarqueeTextView_pp_mt_edgeLength,
                    scrollParams.edgeLength
                )
            scrollParams.interval =
                a.getInteger(R.styleable.ZalneRaMarqueeTextView_pp_mt_interval, 0)
                    .toLong()

            a.recycle()
        }

        this.innerTextView = InnerTextView(scrollParams, context, attributeSet, defStyleAttr)
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        this.addView(this.innerTextView, lp)
        // ViewGroups skip drawing by default; clearing this flag makes draw() run so the edges get
        // painted.
        this.setWillNotDraw(false)
    }

    private fun getEdgeCache(): EdgeCache {
        return edgeCacheLazy.value
    }

    fun isScrolling(): Boolean {
        return innerTextView.isRunning2
    }

    fun startScrolling() {
        this.innerTextView.start()
        this.invalidate()
    }

    fun stopScrolling() {
        this.innerTextView.reset()
        this.invalidate()
    }

    override fun draw(canvas: Canvas) {
        // A zero or negative edgeLength turns fading off and draws normally.
        if (scrollParams.edgeLength <= 0) {
            super.draw(canvas)
            return
        }

        val state = canvas.save()
        try {
            val edgeLength = scrollParams.edgeLength
            // The content and both edges are painted into this layer, and
            // restoreToCount(layerState) then composites it onto the canvas.
            val layerState =
                canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
            super.draw(canvas)
            // Fade the left edge only while the text is scrolling; the right edge always fades.
            if (innerTextView.isRunning2) {
                // The shader's local matrix is scaled horizontally by edgeLength and shifted to
                // paddingLeft; the 0° rotation leaves it unchanged.
                getEdgeCache().matrix.setScale(edgeLength, 1f)
                getEdgeCache().matrix.postRotate(0f)
                getEdgeCache().matrix.postTranslate(paddingLeft.toFloat(), 0f)
                getEdgeCache().shader.setLocalMatrix(getEdgeCache().matrix)
                canvas.drawPaint(getEdgeCache().paint)
            }

            getEdgeCache().matrix.setScale(edgeLength, 1f)
            // The 180° rotation mirrors the left-edge transform so the strip extends leftwards
            // from width minus paddingRight. For example, a width of 400 with paddingRight 10
            // anchors it at x=390.
            getEdgeCache().matrix.postRotate(180f)
            getEdgeCache().matrix.postTranslate((canvas.width - paddingRight).toFloat(), 0f)
            getEdgeCache().shader.setLocalMatrix(getEdgeCache().matrix)
            canvas.drawPaint(getEdgeCache().paint)
            canvas.restoreToCount(layerState)
        } finally {
            // Restores the canvas even if super.draw throws.
            canvas.restoreToCount(state)
        }
    }

    fun getCustomTextStyle(): TextView {
        return innerTextView
    }

    fun getParamsBuilder(): ParamsBuilder {
        // Returns a fresh anonymous subclass on each call, with its own ScrollParams that is
        // separate from this view's.
        return object : ParamsBuilder() {}
    }

    override fun onAttachedToWindow() {
        // Scrolling is resumed on attach and paused on detach, so it runs only while the view is
        // in a window.
        this.innerTextView.resume()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        this.innerTextView.pause()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val innerWidth: Int = innerTextView.width
        val outerWidth: Int = this.width
        // The layout gravity only centers vertically, so horizontal centering is done here. An
        // inner width of 200 in an outer width of 300 gives translationX 50, and wider text starts
        // at 0.
        if (innerWidth < outerWidth) {
            innerTextView.translationX = (outerWidth - innerWidth) * 0.5f
        } else {
            innerTextView.translationX = 0f
        }
    }

    fun setFontType(fontType: Int) {
        PPFontType.setFontType(innerTextView, fontType)
    }

    fun setOnRepeatListener(listener: Function0<Unit>?) {
        // The listener, including null, is passed through as the inner view's cycle-complete
        // callback.
        innerTextView.setOnCycleComplete(listener)
    }

    fun setText(text: CharSequence) {
        innerTextView.setText(text)
    }
}
