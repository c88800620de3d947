package com.dorvinia.cylavik.common.base.utils.shape

import android.content.Context

/**
 * 代码生成背景 shape：ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.x).cornerRadius(8f).build()
 */
object ShapeUtils {

    internal var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** @param shape GradientDrawable 的形状，0 为矩形 */
    @JvmStatic
    fun of(shape: Int): ShapeBuilder = ShapeBuilder(shape)
}
