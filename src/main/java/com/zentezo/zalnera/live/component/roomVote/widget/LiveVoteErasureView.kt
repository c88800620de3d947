/*
 * Draws a strip of repeated copies of one bitmap tile that scrolls sideways, then clears part of
 * it so only a progress-sized share stays visible. startAnimation runs a looping animator that
 * moves offset through one tile width per second and redraws. onDraw lays the tiles out from
 * offset in an offscreen layer and cuts out the hidden share with a DST_IN blend. direction sets
 * the tile mirroring, the scroll sense and which side stays visible.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.dorvinia.cylavik.livebusiness.R

import kotlin.math.roundToInt

class LiveVoteErasureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * With this direction the tile is mirrored, scrolls toward negative x and the right-hand
         * share stays visible; any other value scrolls toward positive x and keeps the left-hand
         * share.
         */
        const val leftToRight = 1
    }

    /**
     * Shift of the first tile, within -tileWidth..0 for leftToRight and 0..tileWidth otherwise.
     */
    private var offset = 0.0f
    private var animator: ValueAnimator? = null

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }

    private val rectF: RectF by lazy {
        RectF()
    }

    private val erasureRectF: RectF by lazy {
        RectF()
    }

    private val porterDuffXferode: PorterDuffXfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    // leftToRight/rightToLeft
    private var direction = 0
    private var progress = 0f
    private var bitmap: Bitmap? = null
    /**
     * Stays 0 when the resource fails to decode, which makes startAnimation do nothing.
     */
    private var tileWidth = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LiveVoteErasureView).apply {
            direction = getInt(R.styleable.LiveVoteErasureView_direction, direction)
            progress = getFloat(R.styleable.LiveVoteErasureView_progress, progress)
        }.recycle()
        BitmapFactory.decodeResource(resources, R.drawable.live_vote_progress_anim_element)?.let {
            // mirror the tile horizontally for leftToRight
            val matrix = if (direction == leftToRight) {
                Matrix().apply { preScale(-1.0f, 1.0f) }
            } else {
                null
            }
            bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
        tileWidth = bitmap?.width ?: 0
    }

    fun startAnimation() {
        if (tileWidth <= 0) return
        // A second call while an animator exists does nothing, so stopAnimation must run before a
        // new one can be made.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f * tileWidth).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // Sweeping exactly one tile width hides the wrap: with a 100px tile, a tile
                    // drawn at -100 looks the same as one at 0.
                    offset = if (direction == leftToRight)
                        -(it.animatedValue as Float)
                    else
                        (it.animatedValue as Float)
                    invalidate()
                }
                repeatCount = ValueAnimator.INFINITE
            }
            animator?.start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmap?.recycle()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = this.bitmap ?: return
        if (measuredWidth <= 0) return
        var surplus = measuredWidth
        var x = offset
        rectF.left = 0f
        rectF.top = 0f
        rectF.right = 1.0f * measuredWidth
        rectF.bottom = 1.0f * measuredHeight
        val count = canvas.saveLayer(rectF, paint)
        // With width 250 and tile 100, this draws tiles at offset and offset+100, leaving surplus
        // 50.
        while (surplus >= tileWidth) {
            canvas.drawBitmap(bitmap, x, 0f, paint)
            x += tileWidth
            surplus -= tileWidth
        }
        // A negative offset leaves the tiles short of the right edge, so one more tile is drawn,
        // plus a further one when surplus is above 0.
        if (direction == leftToRight) {
            canvas.drawBitmap(bitmap, x, 0f, paint)
            if (surplus - tileWidth > -tileWidth)
                canvas.drawBitmap(bitmap, x + tileWidth, 0f, paint)
        } else {
            // fill the gap left of the first tile
            canvas.drawBitmap(bitmap, -(tileWidth - offset), 0f, paint)
        }

        // With width 300 and progress 0.4, 120px are cleared from 0 for leftToRight, otherwise
        // 180px from x=120.
        var surplusWidth = if (direction == leftToRight)
            (measuredWidth * progress).roundToInt()
        else
            (measuredWidth - measuredWidth * progress).roundToInt()
        if (surplusWidth > 0) {
            // The xfermode must be set before createErasureBitmap, which draws with this paint.
            // DST_IN onto its blank bitmap leaves it transparent, and drawing that with DST_IN
            // clears the layer beneath.
            paint.xfermode = porterDuffXferode
            val eraseBitmap = createErasureBitmap(surplusWidth)
            canvas.drawBitmap(eraseBitmap, if (direction == leftToRight) 0f else measuredWidth * progress, 0f, paint)
            paint.xfermode = null
            eraseBitmap.recycle()
        }
        canvas.restoreToCount(count)
    }

    private fun createErasureBitmap(surplusWidth: Int): Bitmap {
        // Allocated each frame and recycled by onDraw right after use.
        val bitmap = Bitmap.createBitmap(surplusWidth, measuredHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        erasureRectF.left = 0f
        erasureRectF.top = 0f
        erasureRectF.right = 1.0f * surplusWidth
        erasureRectF.bottom = 1.0f * measuredHeight
        canvas.drawRect(erasureRectF, paint)
        return bitmap
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // A running animator already redraws every frame.
        if (animator?.isRunning != true) {
            invalidate()
        }
    }
}
