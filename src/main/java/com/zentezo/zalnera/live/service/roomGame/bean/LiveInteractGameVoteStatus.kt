/*
 * Integer codes for a vote's status: 1 while voting, 2 once voted and 3 when the vote is obsolete.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * The FIELD target limits this annotation to fields, and SOURCE retention drops it after
 * compilation.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveInteractGameVoteStatus {
    companion object {
        /**
         * 投票中
         */
        const val GAME_VOTING = 1

        /**
         * 已投票
         */
        const val GAME_VOTED = 2

        /**
         * 投票失效
         */
        const val GAME_OBSOLETE = 3
    }
}
