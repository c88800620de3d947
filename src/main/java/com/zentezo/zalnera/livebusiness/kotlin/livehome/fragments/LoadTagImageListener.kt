/*
 * Resizes imageView's width to match the loaded bitmap's aspect ratio at its current height;
 * imageView must be set before a load completes, and failures change nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

class LoadTagImageListener : ImageLoadingListener {
    lateinit var imageView: ImageView

    override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
        if (bitmap != null) {
            // Example: a 200x100 bitmap in a 40px-tall view gives width 80.
            val ratio = bitmap.width.toFloat() / (bitmap.height.toFloat())
            val height = imageView.height
            val calculateWidth = height * ratio
            val img = imageView
            img.layoutParams.width = (calculateWidth).toInt()
            img.requestLayout()
        }
    }

    override fun onException(url: String?, view: View?, exception: Exception?) {
        //empty
    }
}
