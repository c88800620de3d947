/*
 * Receives the bitmap loaded for one dragged photo page and puts it into the zoomable view, hiding
 * the placeholder thumbnail once the image is in place. A load failure leaves both the view and
 * the thumbnail unchanged.
 */
package com.zentezo.zalnera.trend.dialog

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zalnera.base.ext.setGone
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.views.ClipZoomImageView
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

internal class PhotoLoadListener(
    private val view: View,
    private val photoView: ClipZoomImageView,
    private val thumbnail: ImageView,
) : ImageLoadingListener {

    override fun onException(imageUrl: String?, target: View?, e: Exception?) {
    }

    override fun onResourceReady(imageUrl: String?, target: View?, bitmap: Bitmap?) {
        // A null bitmap is ignored, so the thumbnail stays visible.
        if (bitmap == null) return
        // Bitmaps at least as wide as the screen are shown directly, narrower ones go through Glide
        if (bitmap.width >= ViewUtils.getScreenWidth(view.context)) {
            photoView.setImageBitmap(bitmap)
            thumbnail.setGone()
        } else {
            // The thumbnail stays until Glide reports success through ThumbnailGoneCallback.
            GlideUtils.loadDraggedImage(
                view.context,
                bitmap,
                photoView,
                ThumbnailGoneCallback(thumbnail)
            )
        }
    }
}
