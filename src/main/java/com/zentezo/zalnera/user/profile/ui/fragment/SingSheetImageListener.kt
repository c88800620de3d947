/*
 * Puts a successfully loaded bitmap into the large image view it was built with.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.graphics.Bitmap
import android.view.View

import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

class SingSheetImageListener(
    private val imageView: PPLargeImageView
) : ImageLoadingListener {

    override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
        // A null bitmap is ignored, so the view keeps its current image.
        if (loadedImage != null) {
            imageView.setImageBitmap(loadedImage)
        }
    }

    /**
     * Load failures change nothing, so the view keeps whatever it showed before.
     */
    override fun onException(url: String?, view: View?, e: Exception?) {}
}
