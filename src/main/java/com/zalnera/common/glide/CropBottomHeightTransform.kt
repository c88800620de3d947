/*
 * Glide bitmap transformation that cuts a fixed number of rows off the bottom of the image.
 * transform draws the source at the origin into a shorter ARGB_8888 pool bitmap, so the bottom
 * rows fall outside it. equals, hashCode and updateDiskCacheKey depend only on cropHeight, so
 * Glide's caches keep crop heights apart.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.nio.ByteBuffer
import java.security.MessageDigest

class CropBottomHeightTransform(val cropHeight: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "com.zalnera.common.glide.CropBottomHeightTransform"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun equals(other: Any?): Boolean {
        return other is CropBottomHeightTransform && cropHeight == other.cropHeight
    }

    override fun hashCode(): Int {
        MethodTracer.i(46822)
        val p = Util.hashCode(
                ID.hashCode(),
                cropHeight
        )
        MethodTracer.o(46822)
        return p
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46821)
        // Size comes only from the source and cropHeight, and outWidth and outHeight are not used.
        // For example, a 100x200 source with cropHeight 50 gives 100x150 holding the top 150 rows,
        // so cropHeight must stay below the source height.
        val bitmap = pool[toTransform.width, toTransform.height - cropHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        MethodTracer.o(46821)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46820)
        messageDigest.update(ID_BYTES)
        // cropHeight follows the ID as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cropHeight).array())
        MethodTracer.o(46820)
    }

}
