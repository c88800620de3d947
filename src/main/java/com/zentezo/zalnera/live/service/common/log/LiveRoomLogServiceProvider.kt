/*
 * Groups the live room's feature-specific loggers, each a BasicLogImpl with its own tag and
 * logging switched on, built on first access. Most loggers sit in the companion and are reached
 * statically, also from Java through @JvmStatic getters. enterRoom and gameInvite are instance
 * members, so callers reach them through the shared instance returned by get(). Kotlin's lazy is
 * synchronized by default, so each logger and the singleton are created once even under concurrent
 * first access.
 */
package com.zentezo.zalnera.live.service.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

class LiveRoomLogServiceProvider {

    companion object {

        /**
         * The singleton is created only when get() is first called, not when the companion loads.
         */
        private val instanceLazy = lazy { LiveRoomLogServiceProvider() }
        private val instance: LiveRoomLogServiceProvider
            get() = instanceLazy.value

        /**
         * Returns the same instance on every call and is the only route to the instance-level
         * loggers below.
         */
        @JvmStatic
        fun get() = instance


        /**
         * Every logger follows this pattern: a private lazy holder plus a public getter that
         * exposes it as IBasicLogContract, so callers see only the contract type.
         */
        private val miniGameLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_mini_game",
                enableLog = true
            )
        }

        @JvmStatic
        val miniGame: IBasicLogContract
            get() = miniGameLazy.value

        /**
         * 用户卡片相关日志
         */
        private val userCardLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_user_card",
                enableLog = true
            )
        }

        @JvmStatic
        val userCard: IBasicLogContract
            get() = userCardLazy.value

        private val miniPlayerLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_mini_player",
                enableLog = true
            )
        }
        @JvmStatic
        val miniPlayer: IBasicLogContract
            get() = miniPlayerLazy.value

        private val funSeatLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_fun_seat",
                enableLog = true
            )
        }

        @JvmStatic
        val funSeat: IBasicLogContract
            get() = funSeatLazy.value

        private val hideModeLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_game_hide_mode",
                enableLog = true
            )
        }

        @JvmStatic
        val hideMode: IBasicLogContract
            get() = hideModeLazy.value

        private val commentLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_comment",
                enableLog = true
            )
        }
        @JvmStatic
        val comment: IBasicLogContract
            get() = commentLazy.value

        private val crossRoomPkLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_cross_room_pk",
                enableLog = true
            )
        }

        @JvmStatic
        val crossRoomPk: IBasicLogContract
            get() = crossRoomPkLazy.value

        private val playWayLazy = lazy {
            BasicLogImpl(
                tag = "tag_live_play_way",
                enableLog = true
            )
        }

        /**
         * 关于玩法的相关日志
         */
        @JvmStatic
        val playWay: IBasicLogContract
            get() = playWayLazy.value
    }

    /**
     * Unlike the companion loggers, this one belongs to the instance. Because get() always returns
     * the same instance, there is still only one logger per tag.
     */
    private val enterRoomLazy = lazy {
        BasicLogImpl(
            tag = "tag_live_enter_room",
            enableLog = true
        )
    }

    val enterRoom: IBasicLogContract
        get() = enterRoomLazy.value

    private val gameInviteLazy = lazy {
        BasicLogImpl(
            tag = "tag_live_game_invite",
            enableLog = true
        )
    }

    val gameInvite: IBasicLogContract
        get() = gameInviteLazy.value

}
