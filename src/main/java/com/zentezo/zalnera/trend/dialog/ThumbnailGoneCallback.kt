/*
 * Hides the thumbnail only when the Glide load reports success; a failed load keeps it shown.
 */
package com.zentezo.zalnera.trend.dialog

import android.widget.ImageView
import com.zalnera.base.ext.setGone

internal class ThumbnailGoneCallback(
    private val thumbnail: ImageView,
) : Function1<Boolean, Unit> {
    override fun invoke(loaded: Boolean) {
        if (loaded) thumbnail.setGone()
    }
}
