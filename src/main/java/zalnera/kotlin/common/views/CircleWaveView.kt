/*
 * Draws a single filled circle centred in the view whose radius grows with the public progress
 * value, treated as a percentage of a maximum radius. The paint is created once at construction,
 * and onDraw recomputes the radius from the current size and progress on every pass.
 */
package zalnera.kotlin.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 水波扩散动画
 */
class CircleWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    private var radius = 0f
    /**
     * Percentage of the maximum radius; values of 0 or below draw nothing.
     */
    var progress: Int = 0

    //初始化画笔
    private fun initPaint() {
        paint = Paint()
        paint?.isAntiAlias = true
        paint?.color = getContext().resources.getColor(R.color.color_fe5353_10)
        paint?.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var x: Int = width / 2
        var y: Int = height / 2
        // Half the shorter side plus 20dp, so a full wave reaches past the view's inner edge.
        val maxRadius = x.coerceAtMost(y) + ViewUtils.dpToPx(20.0f)

        if ((progress * maxRadius) > 0) {
            // Example: a 200×100 view gives x=100 and y=50; if dpToPx(20) returns 60, maxRadius is
            // 110, and progress 50 draws a radius of 55.
            radius = progress * maxRadius / 100f
            canvas.drawCircle(x.toFloat(), y.toFloat(), radius, paint!!)
        }
    }

    init {
        initPaint()
    }

    companion object {
        private val DEFAULT_SIZE = 320
    }
}
