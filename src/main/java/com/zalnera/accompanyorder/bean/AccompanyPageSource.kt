/*
 * Source-retained annotation for page-source constants; its only value is GAME_SKILL_PAGE, 1.
 */
package com.zalnera.accompanyorder.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class AccompanyPageSource {
    companion object {
        const val GAME_SKILL_PAGE = 1
    }
}
