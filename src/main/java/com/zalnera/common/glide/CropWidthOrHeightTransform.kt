/*
 * Glide transformation that crops a region of the source and paints it into an outWidth by
 * outHeight bitmap with rounded corners. transform clamps right and bottom to the source and cuts
 * the region starting at column 0. It then fills a rounded rectangle using the crop as an unscaled
 * shader, so output pixels map one to one from the crop's top-left corner.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.nio.ByteBuffer
import java.security.MessageDigest

class CropWidthOrHeightTransform(val left: Int = 0,
                                 val top: Int = 0,
                                 val right: Int = 0,
                                 val bottom: Int = 0,
                                 val cornerRadius: Float) : BitmapTransformation() {

    companion object {
        private const val ID = "com.zalnera.common.glide.CropWidthOrHeightTransform"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    /**
     * Equality and disk key use cornerRadius with top, right and bottom; the hash uses only
     * cornerRadius. The hash and key truncate it to Int, so radii 4.2 and 4.8 share one key.
     */
    override fun equals(other: Any?): Boolean {
        return other is CropWidthOrHeightTransform && cornerRadius == other.cornerRadius &&
                top == other.top && right == other.right && bottom == other.bottom
    }

    override fun hashCode(): Int {
        MethodTracer.i(46830)
        val p = Util.hashCode(
                ID.hashCode(),
                cornerRadius.toInt()
        )
        MethodTracer.o(46830)
        return p
    }

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46829)

        // Zero or a value past the edge means the full extent. With a 300-wide source, right 0 or
        // 500 gives 300, and right 120 gives 120.
        val right = if (right == 0 || right >= inBitmap.width) inBitmap.width else right
        val bottom = if (bottom == 0 || bottom >= inBitmap.height) inBitmap.height else bottom
        // A top at or past the crop bottom resets to 0.
        val top = if (top >= bottom) 0 else top
        // For example, a 300x400 source with top 50 and both right and bottom at 0 gives a 300x350
        // crop.
        val rect = Rect(0, top, right, bottom)
        //裁剪
        val bitmapOrigin = Bitmap.createBitmap(inBitmap, rect.left, rect.top, rect.width(), rect.height())
        val outBitMap = pool[outWidth, outHeight, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(outBitMap)
        val paint = Paint()
        paint.isAntiAlias = true
        // The shader is not scaled. A crop larger than the output is cut at the output bounds, and
        // a smaller one has its edge pixels stretched outward by CLAMP.
        paint.shader = BitmapShader(bitmapOrigin, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rectF = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        MethodTracer.o(46829)
        return outBitMap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46828)
        messageDigest.update(ID_BYTES)
        // The 8-byte buffer holds the truncated radius followed by four zero bytes, so 4.8f writes
        // 0,0,0,4,0,0,0,0.
        messageDigest.update(ByteBuffer.allocate(8).putInt(cornerRadius.toInt()).array())
        messageDigest.update(ByteBuffer.allocate(12).putInt(top).putInt(right).putInt(bottom).array())
        MethodTracer.o(46828)
    }

}
