/*
 * Contract that DolphinImageLoader forwards every call to; an implementation either fills an
 * ImageView or suspends until a Bitmap or null is ready.
 */
package com.zentezo.bizarch.dolphin.commonui.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

interface IDolphinImageLoader {

    /**
     * 把资源加载到 ImageView。
     */
    fun load(imageView: ImageView, resource: String, options: DolphinImageLoadOptions)

    /**
     * 以挂起函数加载 Bitmap。
     */
    suspend fun loadBitmap(context: Context, resource: String): Bitmap?
}
