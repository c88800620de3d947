/*
 * Restricts annotated ints to notification types 1 through 4, which lint checks only at compile
 * time because the retention is SOURCE.
 */
package com.zalnera.voicecall.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(VoiceCallNotificationType.CONFIG_TIPS, VoiceCallNotificationType.SYSTEM_TIPS, VoiceCallNotificationType.CARD_TIPS, VoiceCallNotificationType.ACCOMPANY_SERVER_CASE)
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceCallNotificationType {
    /**
     * Other values such as 0 or 5 draw a lint warning where annotated but are not rejected at
     * runtime.
     */
    companion object{
        const val CONFIG_TIPS = 1//配置文案
        const val SYSTEM_TIPS = 2//派单，系统文案
        const val CARD_TIPS = 3//派单，卡片
        const val ACCOMPANY_SERVER_CASE = 4//事故类型

    }
}
