package com.zentezo.zalnera.standard.ui.annotation

import androidx.annotation.IntDef

/**
 * @定义按钮的形状
 */
@IntDef(value = [PPButtonShape.SHAPE_SHAPE_NONE, PPButtonShape.SHAPE_RECTANGLE, PPButtonShape.SHAPE_OVAL], flag = false)
@Retention(AnnotationRetention.RUNTIME)
annotation class PPButtonShape {
    /**
     * RECTANGLE, OVAL and NONE are listed in the IntDef, so annotated parameters are checked
     * against those three values.
     */
    companion object {
        /**
         * @长方形
         */
        const val SHAPE_RECTANGLE = 0

        /**
         * @椭圆
         */
        const val SHAPE_OVAL = 1

        /**
         * @没有形状，不做区分处理
         */
        const val SHAPE_SHAPE_NONE = -1
    }
}
