/*
 * Glide transformation that crops a bitmap into a circle the size of the smaller output side and
 * rings it with a borderWidth-wide stroke in borderColor. transform first draws a filled circle,
 * then composites the scaled source into it with SRC_IN, then paints the ring behind it with
 * DST_OVER. equals, hashCode and updateDiskCacheKey all depend on borderWidth and borderColor, so
 * Glide's memory and disk caches keep differently bordered results apart.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

class CircleBorderTransform(private val borderWidth: Float, private val borderColor: Int) : BitmapTransformation() {

    private val ID : String = CircleBorderTransform::class.java.name

    override fun equals(obj: Any?): Boolean {
        return obj is CircleBorderTransform &&
                borderColor == obj.borderColor && borderWidth == obj.borderWidth
    }

    override fun hashCode(): Int {
         MethodTracer.i(46810);
        val first = Util.hashCode(borderWidth)
        val second = Util.hashCode(borderColor, first)
        val hashCode = Util.hashCode(ID.hashCode(), second)
        MethodTracer.o(46810);
        return hashCode
    }

    override fun transform(
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        MethodTracer.i(46808);
        val miniLength = min(outWidth, outHeight)
        val centerPoint: Float = miniLength / 2f
        val bitmapWidth = source.width.toFloat()
        val bitmapHeight = source.height.toFloat()
        // Taking the max of the two ratios makes the image cover the inner circle. For a 100x100
        // output, border 5 and a 200x100 source: scale = max(90/200, 90/100) = 0.9, giving 180x90
        // placed at left -40, top 5.
        val scale = max(
            (miniLength - 2 * borderWidth) / bitmapWidth,
            (miniLength - 2 * borderWidth) / bitmapHeight
        )
        val scaleWidth = scale * bitmapWidth
        val scaleHeight = scale * bitmapHeight
        val dstLeftX = (miniLength - scaleWidth) / 2f
        val dstTopY = (miniLength - scaleHeight) / 2f
        val bitmap = pool[miniLength, miniLength, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        val dstRF = RectF(dstLeftX, dstTopY, scaleWidth + dstLeftX, scaleHeight + dstTopY)
        // This circle, with radius centerPoint minus borderWidth, is the mask, and SRC_IN keeps
        // source pixels only where it was drawn.
        canvas.drawCircle(centerPoint, centerPoint, centerPoint - borderWidth, circlePaint)
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, null, dstRF, circlePaint)

        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        // The stroke is centred on radius centerPoint - borderWidth/2, so it spans from the inner
        // circle out to the bitmap edge. DST_OVER puts it beneath pixels already drawn.
        canvas.drawCircle(centerPoint, centerPoint, centerPoint - borderWidth / 2f, borderPaint)
        MethodTracer.o(46808);
        return bitmap
    }


    @Override
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
      MethodTracer.i(46809);
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        val radiusData = ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array();
        messageDigest.update(radiusData)
        MethodTracer.o(46809);
    }
}
