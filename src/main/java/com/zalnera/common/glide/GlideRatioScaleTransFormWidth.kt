/*
 * Glide target that shows a bitmap in an ImageView and sets the view's height so it keeps the
 * bitmap's aspect ratio at the view's width.
 */
package com.zalnera.common.glide

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class GlideRatioScaleTransFormWidth(target: ImageView) : ImageViewTarget<Bitmap>(target) {

    private var imageView: ImageView = target

    override fun setResource(resource: Bitmap?) {
        MethodTracer.i(46840)
        if (resource == null) {
            MethodTracer.o(46840)
            return
        }
        view.setImageBitmap(resource)
        val bitmapWidth = resource.width
        val bitmapHeight = resource.height
        val layoutParams = imageView.layoutParams
        val imageWidth = layoutParams.width
        // -1 is MATCH_PARENT, so the screen width stands in for the view width. A 1080 screen and
        // a 400x300 bitmap give 1080*300/400 = 810.
        val scaleH = if (-1 == imageWidth) {
            //全屏充满显示(和屏幕一样宽的时候)
            ViewUtils.getScreenWidth(imageView.context) * bitmapHeight / bitmapWidth
        } else {
            //指定宽度的时候
            imageWidth * bitmapHeight / bitmapWidth
        }
        // A non-positive result, as from wrap_content or a zero width, leaves the height
        // unchanged.
        if (scaleH > 0) {
            layoutParams.height = scaleH
            view.layoutParams = layoutParams
        }
        MethodTracer.o(46840)
    }
}
