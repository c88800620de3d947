/*
 * Glide transformation that rounds a bitmap's corners and frames it with a solid border of the
 * given colour. transform first rounds the source through TransformationUtils, fills a same-size
 * pooled bitmap with a rounded rectangle in the border colour, then draws the rounded image over
 * it, inset by borderWidth on every side. equals, hashCode and updateDiskCacheKey all derive from
 * radius, borderWidth and borderColor, so each combination is cached separately.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.security.MessageDigest

class RoundedCornerWithBorderTransform(private val radius: Int, private val borderWidth: Int,
                                       @param:ColorInt private val borderColor: Int) : BitmapTransformation() {

    override fun equals(o: Any?): Boolean {
        MethodTracer.i(46931)
        if (this === o) {
            MethodTracer.o(46931)
            return true
        }
        if (o == null || RoundedCornerWithBorderTransform::class.java != o.javaClass) {
            MethodTracer.o(46931)
            return false
        }

        val transform = o as RoundedCornerWithBorderTransform?
        val result = this.radius == transform!!.radius && this.borderWidth == transform.borderWidth && this.borderColor == transform.borderColor
        MethodTracer.o(46931)
        return result
    }

    /**
     * Standard 31-multiplier combination; for example radius 8, borderWidth 2 and borderColor 0
     * give (8*31+2)*31 = 7750.
     */
    override fun hashCode(): Int {
        var result: Int
        result = this.radius
        result = 31 * result + this.borderWidth
        result = 31 * result + this.borderColor
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46929)
        val roundedBitmap = TransformationUtils.roundedCorners(pool, toTransform, this.radius)
        val width = roundedBitmap.width
        val height = roundedBitmap.height

        // The output has the same size as the rounded bitmap, so the border takes space from the
        // image rather than enlarging it.
        var borderBitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        val centerX = this.borderWidth.toFloat()
        val centerY = this.borderWidth.toFloat()
        // left and top hold the right and bottom edges of the destination, width - borderWidth and
        // height - borderWidth; with width 100 and borderWidth 4 the image is scaled into (4, 4,
        // 96, 96).
        val left = (this.borderWidth + width - borderWidth * 2).toFloat()
        val top = (this.borderWidth + height - borderWidth * 2).toFloat()

        val canvas = Canvas(borderBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.reset()
        paint.isAntiAlias = true
        // FILL paints the whole rounded rectangle in the border colour, and the image drawn
        // afterwards covers all of it except the outer band.
        paint.style = Paint.Style.FILL
        paint.strokeWidth = this.borderWidth.toFloat()
        paint.color = this.borderColor
        val rf = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rf, this.radius.toFloat(), this.radius.toFloat(), paint)

        // Reset clears the border colour before the image is drawn.
        paint.reset()
        canvas.drawBitmap(roundedBitmap, null, RectF(centerX, centerY, left, top), paint)

        MethodTracer.o(46929)
        return borderBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46930)
        messageDigest.update(ID_BYTES)
        // The ID is written first, and each parameter goes in as its own labelled string, so any
        // change of radius, width or colour yields a different key.
        messageDigest.update(("radius=" + this.radius).toByteArray(Key.CHARSET))
        messageDigest.update(("borderWidth=" + this.borderWidth).toByteArray(Key.CHARSET))
        messageDigest.update(("borderColor=" + this.borderColor).toByteArray(Key.CHARSET))
        MethodTracer.o(46930)
    }

    companion object {
        private val ID = "com.zalnera.common.glide.RoundedCornerWithBorderTransform"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

}
