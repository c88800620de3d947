/*
 * Holds a lazily built, shared set of image loading options: RGB_565 decoding, gray placeholder
 * and fallback drawables, and 4dp rounded corners on all sides.
 */
@file:JvmName("CommonNineSquarePhotosProviderKt")

package com.zalnera.common.widget.nineSquare.provider

import com.zalnera.base.ext.placeHolderGrayDrawable
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation

/**
 * The options are built on first access and then reused by the grid cells and the single photo
 * view.
 */
val mImageOptions: ImageLoaderOptions by lazy {
        ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setPlaceholderRes(R.anim.anim_load_img)
            .setFallbackDrawable(placeHolderGrayDrawable(4f))
            .setPlaceholder(placeHolderGrayDrawable(4f))
            .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(4f))
            .build()
}
