package com.zentezo.zalnera.standard.ui.annotation

import androidx.annotation.IntDef

/**
 * @按钮内容的对齐：0 左，1 右，2 居中，3 水平居中，4 垂直居中
 */
@IntDef(value = [0, 1, 2, 3, 4], flag = false)
@Retention(AnnotationRetention.RUNTIME)
annotation class PPButtonContentGravity
