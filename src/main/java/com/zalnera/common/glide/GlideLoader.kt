package com.zalnera.common.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture into an image view with Glide (declared nowhere; written from its caller, the gift
 * wall's item holder): the url as given, no placeholder or transformation.
 */
object GlideLoader {

    fun loadImage(context: Context, url: String, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }
}
