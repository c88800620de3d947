/*
 * Defines an Int annotation for private chat page kinds 1 to 3, usable on classes, types and
 * parameters. The value 0 is not among the allowed values.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(
    PrivateChatPageType.NORMAL,
    PrivateChatPageType.LIVE_ROOM,
    PrivateChatPageType.TREND,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class PrivateChatPageType {
    companion object {
        const val NORMAL = 1
        const val LIVE_ROOM = 2
        const val TREND = 3
    }
}
