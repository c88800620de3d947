/*
 * Brush settings for painting, where the bitmap is not stored in JSON but loaded through a
 * callback keyed by imageId.
 */
package com.zentezo.walrus.bridge.model.paint

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.json.ExcludeAnnotation

/**
 *
 * 标记的类型
 * imageId 标识路径的唯一id[brushImage]
 * brushImage 标记的图片
 * brushSize 笔刷大小
 * brushMargin 蒙版大小
 * @property brushImage Bitmap?
 * @property brushSize Float
 */
class WalrusBrushItem {

    /**
     * Setting a non-null block stores it and at once loads brushImage for the current imageId, so
     * imageId must be set first. Assigning null is ignored, and the previous block stays in place.
     */
    @ExcludeAnnotation
    var getImageBlock: ((id: String) -> Bitmap?)? = null
        set(value) {
            MethodTracer.i(65042)
            value?.let {
                field = it
                brushImage = it.invoke(imageId)
            }.apply {
                MethodTracer.o(65042)
            }
        }

    var imageId: String = ""

    @ExcludeAnnotation
    var brushImage: Bitmap? = null

    var brushSize: Float = 30f
    var brushMargin: Float = 5f

    override fun toString(): String {
        MethodTracer.i(65043)
        return "WalrusBrushItem(imageId='$imageId', brushImage=$brushImage, brushSize=$brushSize, brushMargin=$brushMargin)".apply {
            MethodTracer.o(65043)
        }
    }
}
