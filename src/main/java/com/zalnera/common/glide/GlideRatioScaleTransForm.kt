package com.zalnera.common.glide

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Keeps the layout height and sets the width to match the bitmap's aspect ratio, e.g. height 90
 * with a 200x100 bitmap gives width 180.
 */
class GlideRatioScaleTransForm(target: ImageView) : ImageViewTarget<Bitmap>(target) {

    private var imageView: ImageView = target

    override fun setResource(resource: Bitmap?) {
        MethodTracer.i(46838)
        if (resource == null) {
            MethodTracer.o(46838)
            return
        }
        view.setImageBitmap(resource)
        val bitmapWidth = resource.width
        val bitmapHeight = resource.height
        val layoutParams = imageView.layoutParams
        // Integer math truncates; a height of 0 or a negative special value such as wrap_content
        // gives no positive width, so the width is then left as it is.
        val scaleW = layoutParams.height * bitmapWidth / bitmapHeight
        if (scaleW > 0) {
            layoutParams.width = scaleW
            view.layoutParams = layoutParams
        }
        MethodTracer.o(46838)

    }
}
