/*
 * Draws the palace level timeline in onDraw from three pieces of state: progress on a 0..100
 * scale, the level list that sets the number of nodes, and the background paint's colour. Each
 * setter invalidates, so a change shows on the next frame.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel

/**
 * The palace level timeline: a bar filled to [progress] of [maxProgress], with one node per level
 * spaced evenly along it, as [LivePalaceDetailView] counts its segments.
 */
class LiveTimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val maxProgress = 100

    var progress = 0
        set(value) {
            // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, maxProgress)
            invalidate()
        }

    private var levelList: List<LivePalaceLevel> = emptyList()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD54F") }

    fun setup(): LiveTimeLineView = this

    fun setLevelList(list: List<LivePalaceLevel>): LiveTimeLineView {
        levelList = list
        invalidate()
        return this
    }

    /** The level's bar colour (#RRGGBB or #AARRGGBB); an empty or unreadable one keeps the bar's. */
    fun updateProgressBgColor(color: String?) {
        if (color.isNullOrEmpty()) return
        runCatching { Color.parseColor(color) }.onSuccess {
            backgroundPaint.color = it
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Node radius is half the height, so nodes fill the full height while the bar fills its
        // middle third; height 30 gives radius 15 and a bar from y 10 to 20.
        val radius = height / 2f
        val barTop = height / 3f
        val barBottom = height - barTop
        canvas.drawRect(radius, barTop, width - radius, barBottom, backgroundPaint)
        // With width 330, height 30 and progress 40: 15 + 300 * 40 / 100 = 135.
        val filled = radius + (width - 2 * radius) * progress / maxProgress
        canvas.drawRect(radius, barTop, filled, barBottom, progressPaint)
        // Fewer than two levels give no step to space nodes by, so only the bar is drawn.
        if (levelList.size < 2) return
        val step = (width - 2 * radius) / (levelList.size - 1)
        for (i in levelList.indices) {
            val x = radius + step * i
            // A node takes the progress colour once the filled end reaches its centre.
            canvas.drawCircle(x, radius, radius, if (x <= filled) progressPaint else backgroundPaint)
        }
    }
}
