/*
 * Draws a pill-shaped progress bar. It first paints a full-width rounded track, then a gradient
 * fill from the left whose width is the progress fraction of the view width. Both are drawn into
 * one offscreen layer, and the fill uses SRC_ATOP, so it only appears where the track is already
 * painted and takes on the track's rounded outline. setProgress stores the value and invalidates
 * the view, and onDraw rebuilds the gradient and path from the current measured size on every
 * frame.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveSingCheersProgress : View {

    private val paint: Paint = Paint()
    private val path: Path = Path()
    private val rect: RectF = RectF(0F, 0F, 0F, 0F)
    private var gradient: LinearGradient? = null
    /**
     * Fraction of the width to fill. setProgress(50) gives 0.5. The value is not clamped, so a
     * fraction above 1 draws a fill past the track, which SRC_ATOP then clips away.
     */
    private var progressRatio = 0f
    private lateinit var porterDuffXfermode: PorterDuffXfermode

    private lateinit var gradientColor: IntArray


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        // SRC_ATOP keeps the source only where the destination already has pixels, which limits
        // the fill to the track's shape.
        porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        gradientColor = intArrayOf(
            Color.parseColor("#FF8692FF"),
            Color.parseColor("#FFD0A1FF"),
            Color.parseColor("#FFFFFFFF")
        )
    }


    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(8638)
        super.onDraw(canvas)

        // Clears the fill's shader and xfermode left over from the previous frame, so the layer
        // and the track use plain paint.
        paint.shader = null
        paint.xfermode = null
        val layerId = canvas.saveLayer(RectF(0F, 0F, 1F * measuredWidth, 1F * measuredHeight), paint)
        paint.color = Color.parseColor("#684BFB")
        // A corner radius of half the height gives semicircular ends.
        canvas.drawRoundRect(RectF(0F, 0F, 1F * measuredWidth, 1F * measuredHeight), 1F * measuredHeight / 2, 1F * measuredHeight / 2, paint)
        // With zero or negative progress the method returns early, restoring the saved layer
        // first.
        if (progressRatio <= 0F) {
            canvas.restoreToCount(layerId)
            MethodTracer.o(8638)
            return
        }
        // Radius for the fill's left corners, matching the track's end radius.
        val x = 1F * measuredHeight / 2
        val progressW = measuredWidth * progressRatio * 1F
        gradient = LinearGradient(0F, 0F, progressW, 0F, gradientColor, null, Shader.TileMode.CLAMP)
        path.reset()
        rect[0F, 0F, progressW] = 1F * measuredHeight
        // The radii pairs apply in order to top-left, top-right, bottom-right and bottom-left, so
        // only the left corners are rounded. For example, with height 20, width 200 and progress
        // 30, progressW is 60 and the left corners are radius 10, while the right edge at x = 60
        // stays square.
        path.addRoundRect(rect, floatArrayOf(x, x, 0F, 0F, 0F, 0F, x, x), Path.Direction.CCW)
        paint.xfermode = porterDuffXfermode
        paint.shader = gradient
        canvas.drawPath(path, paint)
        canvas.restoreToCount(layerId)
        MethodTracer.o(8638)
    }

    /**
     * progress is a percentage, and it is divided by 100 to get the drawn fraction.
     */
    fun setProgress(progress: Int) {
        MethodTracer.i(8637)
        progressRatio = progress / 100f
        invalidate()
        MethodTracer.o(8637)
    }

}
