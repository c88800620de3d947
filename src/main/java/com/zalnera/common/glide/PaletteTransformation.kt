/*
 * Glide bitmap transformation that passes each bitmap to PaletteUtils.adjustBitmapTone and returns
 * its result. It has no parameters, so every instance compares equal, hashes alike and writes the
 * same class-name bytes into the disk cache key, and Glide treats them all as one transformation.
 */
package com.zalnera.common.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.PaletteUtils
import java.security.MessageDigest

class PaletteTransformation(val context: Context) : BitmapTransformation() {
    private val ID = PaletteTransformation::class.java.name
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    override fun equals(other: Any?): Boolean {
        return other is PaletteTransformation
    }

    override fun hashCode(): Int {
        MethodTracer.i(46927)
        val hashCode = ID.hashCode()
        MethodTracer.o(46927)
        return hashCode
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        MethodTracer.i(46926)
        // The pool, outWidth and outHeight are not used, so the output size is whatever
        // adjustBitmapTone returns.
        val bi = PaletteUtils.adjustBitmapTone(toTransform)
        MethodTracer.o(46926)
        return bi
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        MethodTracer.i(46928)
        messageDigest.update(ID_BYTES)
        MethodTracer.o(46928)
    }
}
