/*
 * Target labels written into failure logs to tell ImageView loads apart from Bitmap loads.
 */
@file:JvmName("DolphinLzGlideImageLoaderKt")

package com.zentezo.bizarch.dolphin.commonui.utils.image

const val TARGET_IMAGE_VIEW = "imageView"
const val TARGET_BITMAP = "bitmap"
