/*
 * Glide transformation that blurs the loaded image: it shrinks the image by sampling into a pooled
 * ARGB_8888 bitmap, then blurs that smaller bitmap with FastBlur at the given radius. equals,
 * hashCode and the disk cache key all depend on radius and sampling, so Glide caches each setting
 * separately.
 */
package com.zalnera.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.zalnera.common.glide.blur.FastBlur

import java.security.MessageDigest

/**
 * Gaussian-like blur of the loaded image: the image is scaled down by [sampling], blurred with
 * [radius] (FastBlur) and drawn back at that size (the view scales it up).
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    companion object {
        private const val ID = "com.zalnera.common.glide.BlurTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val sample = sampling.coerceAtLeast(1)
        // Integer division sets the reduced size, and each side stays at least 1 pixel. For
        // example, a 1080x720 image with sampling 4 becomes 270x180. A sampling of 0 or less
        // counts as 1, so the size stays the same.
        val width = (toTransform.width / sample).coerceAtLeast(1)
        val height = (toTransform.height / sample).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas is scaled by the same factor, so drawing the full image at the origin fills
        // the smaller bitmap exactly. The filter flag smooths the downscale.
        canvas.scale(1f / sample, 1f / sample)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        return FastBlur.blurBitmap(bitmap, radius.coerceAtLeast(1), true)
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && radius == other.radius && sampling == other.sampling

    override fun hashCode(): Int = Util.hashCode(ID.hashCode(), Util.hashCode(radius, sampling))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update((ID + "radius=" + radius + ";sampling=" + sampling).toByteArray(Key.CHARSET))
    }
}
