/*
 * Glide bitmap transformation that cuts a fixed number of columns off the right side of the image
 * by drawing it at the origin into a narrower ARGB_8888 pool bitmap. equals, hashCode and the disk
 * key depend only on cropWidth, so each width caches separately.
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

class CropWidthTransform(val cropWidth: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "com.zalnera.common.glide.CropWidthTransform"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun equals(other: Any?): Boolean {
        return other is CropWidthTransform && cropWidth == other.cropWidth
    }

    override fun hashCode(): Int {
        MethodTracer.i(46833)
        val p = Util.hashCode(
                ID.hashCode(),
                cropWidth
        )
        MethodTracer.o(46833)
        return p
    }

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46832)
        // outWidth and outHeight are not used. A 300x100 source with cropWidth 60 gives 240x100
        // holding the left 240 columns, so cropWidth must stay below the source width.
        val bitmap = pool[inBitmap.width - cropWidth, inBitmap.height, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        canvas.drawBitmap(inBitmap, 0f, 0f, paint)
        MethodTracer.o(46832)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46831)
        messageDigest.update(ID_BYTES)
        // cropWidth follows the ID as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cropWidth).array())
        MethodTracer.o(46831)
    }
}
