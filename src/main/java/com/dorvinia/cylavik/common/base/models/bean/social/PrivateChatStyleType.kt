/*
 * Limits an Int to the dark or light private chat style through IntDef; with SOURCE retention lint
 * checks it at build time and nothing remains at run time.
 */
package com.dorvinia.cylavik.common.base.models.bean.social

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 私信聊天样式
 */
@IntDef(
    PrivateChatStyleType.DARK,
    PrivateChatStyleType.LIGHT,
)
@Retention(AnnotationRetention.SOURCE)
annotation class PrivateChatStyleType {

    companion object {
        /**
         * 暗色
         */
        const val DARK = 1

        /**
         * 浅色
         */
        const val LIGHT = 2
    }

}
