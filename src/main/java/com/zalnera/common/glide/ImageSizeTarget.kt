/*
 * Receives a file from a Glide request, reads the image's pixel size from the file header without
 * decoding pixels, corrects it for EXIF orientation and reports it through sizeCallback, or
 * reports a failure through errorCallback. Glide drives the target: onResourceReady leads to
 * decodeImageSize, and onLoadFailed goes straight to errorCallback. Both callbacks are lateinit
 * and must be assigned before the request delivers a result.
 */
package com.zalnera.common.glide

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import java.io.File
import java.io.FileInputStream

class ImageSizeTarget : CustomTarget<File>() {
    /**
     * Receives width and height in pixels, already swapped for a 90 or 270 degree orientation.
     */
    lateinit var sizeCallback: (width: Int, height: Int) -> Unit
    /**
     * Receives load failures, sizes that could not be decoded and any exception thrown while
     * decoding.
     */
    lateinit var errorCallback: (Throwable) -> Unit
    /**
     * 本地解码图片尺寸
     * 处理exif方向
     * 返回有效尺寸
     */
    private fun decodeImageSize(res: File, transition: Transition<in File>?) {
        MethodTracer.i(46847)
        // runCatching turns a missing file, an I/O error, an EXIF read failure or an exception
        // from sizeCallback into a logged errorCallback call instead of an exception out of
        // onResourceReady.
        runCatching {
            // 1. 先用BitmapFactory只解码宽高，不占用内存
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }

            FileInputStream(res).use { fis ->
                BitmapFactory.decodeStream(fis, null, options)
            }

            // 2. 读取EXIF信息，处理旋转
            val exif = ExifInterface(res.absolutePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // A 90 or 270 degree rotation swaps the axes: a 4000x3000 file tagged ROTATE_90 is
            // reported as 3000 wide and 4000 high.
            val rotated = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270

            val w = options.outWidth
            val h = options.outHeight

            // Undecodable files leave sizes at -1 or 0; then errorCallback runs, and exceptions are
            // logged and passed to errorCallback.
            if (w > 0 && h > 0) {
                if (rotated) {
                    sizeCallback.invoke(h, w)
                } else {
                    sizeCallback.invoke(w, h)
                }
            } else {
                errorCallback.invoke(RuntimeException("decode failed"))
            }
        }.onFailure {
            Logz.e(it)
            errorCallback.invoke(it)
        }
        MethodTracer.o(46847)
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        MethodTracer.i(46849)
        decodeImageSize(resource, transition)
        MethodTracer.o(46849)
    }

    /**
     * Nothing is held from the file, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        MethodTracer.i(46848)
        // Glide's failure arrives without an exception here, so a new RuntimeException is passed
        // instead.
        errorCallback.invoke(RuntimeException("load failed"))
        MethodTracer.o(46848)
    }
}
