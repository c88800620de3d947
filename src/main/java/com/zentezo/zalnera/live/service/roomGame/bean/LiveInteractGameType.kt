/*
 * Interactive game type codes in a source-retained annotation; 0 means none, and no constant uses
 * 1.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveInteractGameType {
    companion object {
        const val NONE = 0
        const val UNDERCOVER_MASTER = 2
        const val DIGITAL_BOMB = 3
    }
}
