/*
 * A source-only IntDef limiting an Int to one of three message light-up states: never lit, lit, or
 * cancelled.
 */
package com.zalnera.social.biz.chat.models.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/** 作用：标记消息是否被点亮
 */
@IntDef(
    ChatMarkStatusType.LIGHT_NONE,
    ChatMarkStatusType.LIGHT_UP,
    ChatMarkStatusType.UN_LIGHT_UP
)
/**
 * SOURCE retention means lint checks it but nothing remains at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChatMarkStatusType{

    companion object{
        /** 默认、未曾点亮， 消息基础的一种状态 */
        const val LIGHT_NONE = 0

        /** 点亮 */
        const val LIGHT_UP = 1

        /** 取消点亮 */
        const val UN_LIGHT_UP = 2
    }
}
