/*
 * Seat role codes in a source-retained annotation, with 0 for no role beside the host and player
 * values.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 麦上用户角色 1主持人 2普通麦上用户
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LiveInteractSeatRole {
    companion object {
        const val NONE = 0
        const val HOST = 1
        const val PLAYER = 2
    }
}
