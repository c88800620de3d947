/*
 * Glide transformation that scales a bitmap to fill exactly outWidth by outHeight, keeping its
 * aspect ratio and trimming the overflow on one axis. transform takes the scale from the axis that
 * must fill and shifts the image to align start, centre or end per type. It then draws through
 * applyMatrix into a pool bitmap. The type also feeds equals, hashCode and the disk key, so each
 * alignment caches separately.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.security.MessageDigest

class CropTypeTransformation(val type: Int = TYPE_CENTER) : BitmapTransformation() {

    private fun applyMatrix(inBitmap: Bitmap, targetBitmap: Bitmap, matrix: Matrix) {
        MethodTracer.i(46824)
        // Any exception while drawing is caught and dropped, so the caller still gets
        // targetBitmap; setBitmap(null) detaches the canvas from it.
        runCatching {
            val canvas = Canvas(targetBitmap)
            canvas.drawBitmap(inBitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
            canvas.setBitmap(null)
        }
        MethodTracer.o(46824)
    }

    private fun getNonNullConfig(bitmap: Bitmap): Bitmap.Config {
        MethodTracer.i(46825)
        // Bitmap.config can be null when the pixel format has no public Config, so ARGB_8888 is
        // used in that case.
        val o = if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
        MethodTracer.o(46825)
        return o
    }

    /**
     * Instances are equal when their types match, and the disk key holds the class name and the
     * type, so caches tell the types apart.
     */
    override fun equals(other: Any?): Boolean {
        return other is CropTypeTransformation && other.type == type
    }

    override fun hashCode(): Int {
        MethodTracer.i(46827)
        val hashCode = CropTypeTransformation::class.java.hashCode() * 31 + type
        MethodTracer.o(46827)
        return hashCode
    }

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46823)
        // Input already at the target size is returned as it is, and no pool bitmap is taken.
        if (inBitmap.width == outWidth && inBitmap.height == outHeight) {
            MethodTracer.o(46823)
            return inBitmap
        }

        var scaleX: Float
        var scaleY: Float
        val dx: Float
        val dy: Float
        // Cross-multiplying compares aspect ratios without division. A 400x200 source into 100x100
        // gives 40000 > 20000, so the scale is 0.5 from the height and the scaled width is 200. dx
        // is then -50 for TYPE_CENTER, -100 for TYPE_END and 0 otherwise.
        if (inBitmap.width * outHeight > outWidth * inBitmap.height) {
            scaleY = outHeight.toFloat() / inBitmap.getHeight()
            scaleX = scaleY
            dy = 0f
            dx = when (type) {
                TYPE_CENTER -> (outWidth - inBitmap.width * scaleY) * 0.5f
                TYPE_END -> (outWidth - inBitmap.width * scaleY)
                else -> 0f
            }
        } else {
            // The source is as tall or taller in ratio, so the width fills. For example, 200x400
            // into 100x100 scales by 0.5 to 100x200, and TYPE_CENTER shifts it up by 50.
            scaleX = outWidth.toFloat() / inBitmap.getWidth()
            scaleY = scaleX
            dx = 0f
            dy = when (type) {
                TYPE_CENTER -> (outHeight - inBitmap.height * scaleX) * 0.5f
                TYPE_END -> (outHeight - inBitmap.height * scaleX)
                else -> 0f
            }
        }
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        matrix.postTranslate(dx, dy)

        val bitmap = pool[outWidth, outHeight, getNonNullConfig(inBitmap)]
        TransformationUtils.setAlpha(inBitmap, bitmap)
        applyMatrix(inBitmap, bitmap, matrix)
        MethodTracer.o(46823)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46826)
        messageDigest.update((CropTypeTransformation::class.java.name + type).toByteArray(Charsets.UTF_8))
        MethodTracer.o(46826)
    }

    companion object {
        const val TYPE_CENTER = 1
        const val TYPE_START = 2
        const val TYPE_END = 3
    }
}
