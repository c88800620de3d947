/*
 * Marks Int values as engine business scenario codes, checked only in source. 0 is the initial
 * state, and 1 to 5 name live hosting, listening, voice, preview and the wolf game.
 */
package com.zalnera.dore

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PPDoreBizType {
    companion object {
        /** 初始化类型 */
        const val BIZ_NONE_TYPE = 0

        /** 开播业务 */
        const val BIZ_OPEN_LIVE_TYPE = 1

        /** 观播业务 */
        const val BIZ_LISTENER_LIVE_TYPE = 2

        /** 语音业务 */
        const val BIZ_VOICE_TYPE = 3

        /** 开播预览功能 */
        const val BIZ_PRE_LIVE_TYPE = 4

        /** 直播狼人杀业务 */
        const val BIZ_LIVE_WOLF_TYPE = 5
    }
}
