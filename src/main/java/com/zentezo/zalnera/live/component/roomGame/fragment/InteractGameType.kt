/*
 * Game type IDs as Long constants; the annotation is kept only in source.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class InteractGameType {
    companion object {
        const val WHO_AM_I = 2L  // 谁是卧底
        const val NUMBER_BOMB = 3L // 数字炸弹
    }
}
