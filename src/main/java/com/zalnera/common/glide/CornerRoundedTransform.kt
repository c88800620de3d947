/*
 * Glide transformation that rounds each of the four bitmap corners by its own radius and leaves
 * the drawing to TransformationUtils.roundedCorners. The single-radius constructor sets all four
 * corners equal. equals and updateDiskCacheKey use all four radii. hashCode uses only
 * topLeftRadius truncated to Int, so transforms that differ in other corners share a hash but are
 * still told apart by equals.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.nio.ByteBuffer
import java.security.MessageDigest

class CornerRoundedTransform : BitmapTransformation {

    private var topLeftRadius: Float = 0f

    private var topRightRadius: Float = 0f

    private var bottomRightRadius: Float = 0f

    private var bottomLeftRadius: Float = 0f

    /**
     * Fixed id string written first into the disk cache key and also mixed into hashCode.
     */
    private val ID = "com.zalnera.common.glide.CornerRoundedTransform"

    constructor(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }

    constructor(topLeftRadius: Float,
                topRightRadius: Float,
                bottomRightRadius: Float,
                bottomLeftRadius: Float) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomRightRadius = bottomRightRadius
        this.bottomLeftRadius = bottomLeftRadius
    }


    override fun equals(obj: Any?): Boolean {
        // All four corner radii are compared, so transforms that differ in any corner are not
        // equal and do not share cache entries.
        return obj is CornerRoundedTransform && topLeftRadius == obj.topLeftRadius &&
                topRightRadius == obj.topRightRadius &&
                bottomRightRadius == obj.bottomRightRadius &&
                bottomLeftRadius == obj.bottomLeftRadius
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        MethodTracer.i(46811);
        // outWidth and outHeight are not used, so the corners are rounded on the bitmap at its own
        // size.
        val result =   TransformationUtils.roundedCorners(pool, toTransform, topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius)
        MethodTracer.o(46811);
        return result
    }

    /**

    Updates the disk cache key with the id and all four corner radii

    @param messageDigest
     */
    @Override
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
         MethodTracer.i(46812);
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // All four radii go into the disk key, matching equals.
        val data =   ByteBuffer.allocate(16).putFloat(topLeftRadius).putFloat(topRightRadius)
            .putFloat(bottomRightRadius).putFloat(bottomLeftRadius).array();
        messageDigest.update(data)
        MethodTracer.o(46812);
    }

    /**
     * @see .equals
     */
    override fun hashCode(): Int {
         MethodTracer.i(46813);
        // Radii 8.2 and 8.9 both truncate to 8 here and give equal hashes, while equals still
        // separates them.
        val result =  Util.hashCode(ID.hashCode(), topLeftRadius.toInt())
        MethodTracer.o(46813);
        return result
    }
}
