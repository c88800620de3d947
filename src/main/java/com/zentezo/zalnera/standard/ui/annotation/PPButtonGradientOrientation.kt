package com.zentezo.zalnera.standard.ui.annotation

import androidx.annotation.IntDef

/**
 * @背景渐变方向：0 上到下，1 右上到左下，2 右到左，3 右下到左上，4 下到上，5 左下到右上，6 左到右，7 左上到右下
 */
@IntDef(value = [0, 1, 2, 3, 4, 5, 6, 7], flag = false)
@Retention(AnnotationRetention.RUNTIME)
annotation class PPButtonGradientOrientation
