/*
 * Limits an Int to one of three private chat background kinds, image, SVGA or PAG, through IntDef;
 * with SOURCE retention only lint and the compiler check it, and nothing remains at run time.
 */
package com.dorvinia.cylavik.common.base.models.bean.social

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 私信聊天详情背景类型
 */
@IntDef(
    PrivateChatBgType.IMAGE,
    PrivateChatBgType.SVGA,
    PrivateChatBgType.PAG,
)
@Retention(AnnotationRetention.SOURCE)
annotation class PrivateChatBgType {

    companion object {
        /**
         * 图片
         */
        const val IMAGE = 1

        /**
         * svga
         */
        const val SVGA = 2

        /**
         * pag
         */
        const val PAG = 3
    }

}
