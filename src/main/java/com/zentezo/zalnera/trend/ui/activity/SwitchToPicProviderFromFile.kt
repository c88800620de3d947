/*
 * Builds one TrendImage from an image file, using the file path as both the thumbnail and original
 * path, marked as original. It then switches the activity to picture publishing with that image.
 * Width and height come from options, so those options must already have been filled by a bitmap
 * decode.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.graphics.BitmapFactory
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendImage
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import java.io.File

/**
 * 切换到图片发布模式
 */
internal fun PublicTrendActivity.switchToPicProviderFromFile(
    file: File,
    format: String,
    options: BitmapFactory.Options
) {
    MethodTracer.i(37209)

    val trendImage = TrendImage()
    val baseMedia = BaseMedia()
    baseMedia.isOrigin = true // 这里设置原图
    baseMedia.thumbPath = file.path
       baseMedia.originPath = file.path
       baseMedia.format = format
       baseMedia.width = options.outWidth
       baseMedia.height = options.outHeight
       trendImage.baseMedia = baseMedia
       trendImage.mode = TrendImage.MODE_IMAGE
       switchToPicProvider(listOf(trendImage), true)

    MethodTracer.o(37209)
}
