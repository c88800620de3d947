/*
 * Integer codes for a player's role in the interactive game: 0 while unassigned, 1 for civilian
 * and 2 for undercover, in a source-retained annotation.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveInteractGameRole {
    companion object {
        /**
         * 未分配
         */
        const val NONE = 0

        /**
         * 平民
         */
        const val CIVILIAN = 1

        /**
         * 卧底
         */
        const val UNDERCOVER = 2
    }
}
