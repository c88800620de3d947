/*
 * Shows the loaded bitmap in the wrapped ImageView, or a fixed drawable when loading reports an
 * exception.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

private class ImageViewLoadingListener(private val imageView: ImageView) : ImageLoadingListener {

    override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
        MethodTracer.i(10884)
        // The url and view arguments are ignored, and a null loadedImage clears the image.
        imageView.setImageBitmap(loadedImage)
        MethodTracer.o(10884)
    }

    override fun onException(url: String?, view: View?, e: java.lang.Exception?) {
        MethodTracer.i(10883)
        // Every failure shows this same drawable, whatever the exception.
        imageView.setImageResource(R.drawable.bg_live_top)
        MethodTracer.o(10883)
    }
}
